/*
 * Creates a SearchUserFragment and hands it, with the rl_search_user id, to a fragment
 * transaction; when started with a search_words extra, it runs that query on the fragment shortly
 * afterwards.
 */
package com.by.butter.camera.search;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;

import com.by.butter.camera.R;
import app.activity.BaseActivity;

/**
 * search user activity
 */
public class SearchUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchuser);

        // Only a fresh start builds the fragment and reads the extra, so a recreated activity
        // doesn't repeat the search.
        if (savedInstanceState == null) {
            final SearchUserFragment fragment = new SearchUserFragment();
            FragmentTransaction transaction = j().a();
            transaction.a(R.id.rl_search_user, fragment);
            transaction.j();
            j().c();

           if (getIntent().hasExtra("search_words")){
               final String searchString  = getIntent().getStringExtra("search_words");
               // The Handler is created on the UI thread in onCreate, so the captured fragment's
               // search runs there 300 ms later rather than inside onCreate.
               new Handler().postDelayed(new Runnable(){
                   public void run() {
                       fragment.search(searchString);
                   }
               }, 300);
           }
        }
    }


}
