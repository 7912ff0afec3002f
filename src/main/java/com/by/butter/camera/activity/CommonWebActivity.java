/*
 * Loads the page named by the "web_url" extra into a WebViewContainer and reports page start and
 * end to MobclickAgent under a name picked by the "web_type_flag" extra. Back steps through web
 * history before closing, and onDestroy tears the web view down.
 */
package com.by.butter.camera.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.umeng.analytics.MobclickAgent;
import com.by.butter.camera.util.ToastUtils;
import com.by.butter.camera.widget.web.WebViewContainer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CommonWebActivity extends AnimatedActivity implements View.OnClickListener {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_USER_MANUAL = 1;
    public static final int TYPE_USER_AGREEMENT = 2;
    /**
     * Indexed by typeFlag, so the order must match TYPE_OTHER, TYPE_USER_MANUAL and
     * TYPE_USER_AGREEMENT (0, 1, 2).
     */
    private static final String[] PAGE_NAMES = {"OtherPage", "UserManualPage", "UserAgreementPage"};

    @ViewInject(R.id.btn_bar_back)
    private View backButton;

    @ViewInject(R.id.tv_bar_title)
    TextView titleView;
    @ViewInject(R.id.web_view_container)
    WebViewContainer webContainer;
    @ViewInject(R.id.web_progressbar)
    ProgressBar progressBar;

    private String url;
    private int typeFlag = TYPE_OTHER;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ViewUtils.inject(this);

        // url stays null when the extra is absent, which the empty check below catches.
        if (getIntent().hasExtra("web_url")) {
            url = getIntent().getStringExtra("web_url");
        }

        if (getIntent().hasExtra("web_type_flag")) {
            typeFlag = getIntent().getIntExtra("web_type_flag", TYPE_OTHER);
        }

        // A null or empty url shows a toast and calls finish().
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, R.string.error_value_empty);
            finish();
        }

        initViews();
        webContainer.loadUrl(url);

        LogUtils.i("src WEB_URL=" + url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bar_back:
                onBackPressed();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name from PAGE_NAMES.
        MobclickAgent.onPageStart(PAGE_NAMES[typeFlag]);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAMES[typeFlag]);
    }
    private void initViews() {
        webContainer.setupWebView(new CommonWebViewClient(this, this));
        // Sets the progress range to 0 through 100.
        progressBar.setMax(100);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The container may have no WebView; the null check then falls through to the default back
        // behaviour.
        WebView webView = webContainer.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webContainer.destroyWebView();
        super.onDestroy();
    }
}
