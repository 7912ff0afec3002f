/*
 * Hosts a SearchUserFragment and can start a search with words passed in the launching intent.
 */
package com.by.butter.camera.search.activity;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;

import com.by.butter.camera.R;
import app.activity.BaseActivity;
import com.by.butter.camera.search.fragment.SearchUserFragment;

public class SearchUserActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchuser);
        // Runs only on first creation: when state is being restored, the fragment is not added
        // again and the search_words extra is not replayed.
        if (savedInstanceState == null) {
            SearchUserFragment fragment = new SearchUserFragment();
            final FragmentTransaction ft = j().a();
            ft.a(R.id.rl_search_user, fragment);
            ft.j();
            j().c();
            if (getIntent().hasExtra("search_words")) {
                final String words = getIntent().getStringExtra("search_words");
                // The search runs 300 ms later through this thread's Handler, on the fragment
                // instance created above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.search(words);
                    }
                }, 300);
            }
        }
    }
}
