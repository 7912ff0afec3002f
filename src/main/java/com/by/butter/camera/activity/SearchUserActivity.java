/*
 * Shows a standalone user search result screen. A SearchActivity.UserResultFragment is added into
 * rl_search_user, and when the intent carries search_words that text is passed to the fragment's
 * search. The title reads as a search result, and back closes the screen directly.
 */
package com.by.butter.camera.activity;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SearchUserActivity extends BaseFragmentActivity {

    @ViewInject(R.id.btn_bar_back)
    private View backButton;

    @ViewInject(R.id.tv_bar_title)
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchuser);
        ViewUtils.inject(this);

        final SearchActivity.UserResultFragment fragment = new SearchActivity.UserResultFragment();
        FragmentTransaction fragmentTransaction=j().a();
        fragmentTransaction.a(R.id.rl_search_user,fragment);
        fragmentTransaction.i();
        j().c();

        if(getIntent().hasExtra("search_words")){
            final String words= getIntent().getStringExtra("search_words");

            // refreshList is assigned only in the fragment's onCreateView, and search uses it. The
            // 300 ms delay gives the newly added fragment time to create its view first.
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.search(words);
                }
            },300);
        }

        titleView.setText(R.string.search_result);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Calls finish directly instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
