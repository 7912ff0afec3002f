/*
 * Opens a web page whose address arrives URL-encoded in the "url" query parameter of the launching
 * Uri. getTargetUrl() decodes it, gives it an http scheme if it has none, and may append user
 * info. That happens only when append_user_info is true, a user is logged in, and
 * AppConfig.isWhiteDomain accepts the host. Sharing takes the page's current url with
 * access_token, uid and appkey removed, plus the cover and text from the page's shareimg and
 * sharecontent meta values. fetchDetails is guarded by the loading flag so only one request runs
 * at a time.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import app.remote.api.FontApi;
import com.by.butter.camera.auth.UserUrlBuilder;
import com.by.butter.camera.entity.config.app.AppConfig;
import com.by.butter.camera.share.ShareDialog;
import com.by.butter.camera.util.CommonUtils;
import com.by.butter.camera.util.ToastUtils;
import com.by.butter.camera.util.UserManager;
import com.by.butter.camera.widget.web.WebViewContainer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeatureWebActivity extends AnimatedActivity implements View.OnClickListener {

    @ViewInject(R.id.btn_bar_back)
    private View backButton;

    @ViewInject(R.id.web_share_btn)
    private ImageButton shareButton;
    @ViewInject(R.id.tv_bar_title)
    TextView titleView;
    @ViewInject(R.id.web_view_container)
    WebViewContainer webContainer;
    @ViewInject(R.id.web_progressbar)
    ProgressBar progressBar;

    private Context context;
    /**
     * Set to true before the request so later calls return early while it stays true; volatile so
     * a change made on another thread is seen here.
     */
    volatile boolean loading;
    /**
     * Set by getTargetUrl(), which runs before initViews() reads it.
     */
    private boolean showShareButton = true;

    // query parameters stripped from shared URLs
    private static final Set<String> BLOCKED_PARAMS = new HashSet<>();
    private static final String PAGE_NAME = "BannerWebDetailsPage";

    static {
        // sanitizeUrl lowercases each name before the lookup, so entries here must be lowercase.
        BLOCKED_PARAMS.add("access_token");
        BLOCKED_PARAMS.add("uid");
        BLOCKED_PARAMS.add("appkey");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ViewUtils.inject(this);

        context = this;
        String targetUrl = getTargetUrl();
        // With no usable target the activity shows a toast and finishes without wiring any views.
        if (targetUrl == null) {
            ToastUtils.show(context, R.string.error_value_empty);
            finish();
        } else {
            initViews();
            webContainer.loadUrl(targetUrl);
        }
    }

    /**
     * Returns null when the data Uri or its "url" parameter is missing; otherwise returns the
     * decoded address.
     */
    private String getTargetUrl() {
        final Uri data = getIntent().getData();
        if (data == null) {
            return null;
        }

        String url = data.getQueryParameter("url");
        if (url == null) {
            return null;
        }
        try {
            // The parameter holds an encoded address, so for example %3A%2F%2F becomes ://. If
            // decoding throws, the encoded text is used as it is.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(url);
        // Only an empty scheme is replaced; any scheme already present is kept.
        if (TextUtils.isEmpty(uri.getScheme())) {
            url = uri.buildUpon().scheme("http").build().toString();
        }

        // append_user_info defaults to false and show_share_button to true when absent.
        boolean override = data.getBooleanQueryParameter("append_user_info", false);
        showShareButton = data.getBooleanQueryParameter("show_share_button", true);
        // All three checks must pass before user info is added to the address.
        if (override && UserManager.isLoggedIn() && AppConfig.isWhiteDomain(Uri.parse(url).getHost())) {
            url = UserUrlBuilder.appendUserInfo(url);
        }
        return url;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.web_share_btn:
                share(webContainer.getUrl());
                break;
            case R.id.btn_bar_back:
                onBackPressed();
                break;
        }
    }

    private void initViews() {

        webContainer.setupWebView(new FeatureWebViewClient(this, this));
        progressBar.setMax(100);
        backButton.setOnClickListener(this);
        // The button is shown only when ShareDialog is available and the page did not turn it off.
        if (ShareDialog.isAvailable(this) && showShareButton) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        shareButton.setOnClickListener(this);
    }

    /**
     * Returns at once if a request is running or CommonUtils.isRequestBlocked() says so; otherwise
     * marks loading and asks FontApi for the item matching this url.
     */
    final void fetchDetails(String url) {
        if (loading || CommonUtils.isRequestBlocked()) {
            return;
        }
        loading = true;
        ApiClient.getSecondaryInstance().create(FontApi.class)
                .getItemByUrl(url).subscribe(new FeatureDetailCallback(this, this));
    }

    @Override
    public void onBackPressed() {
        WebView webView = webContainer.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shares the sanitized url with the page's shareimg cover, the bar title and the sharecontent
     * text.
     */
    final void share(String targetUrl) {
        String url = sanitizeUrl(targetUrl);
        String cover = webContainer.getMeta("shareimg");
        String content = webContainer.getMeta("sharecontent");

        String[] shareInfo = {url, cover};

        ShareDialog shareDialog = new ShareDialog(this, url, cover, titleView.getText().toString(), content);
        shareDialog.show();
    }

    @Override
    protected void onDestroy() {
        webContainer.destroyWebView();
        super.onDestroy();
    }


    /**
     * Rebuilds the query without blocked names, compared case-insensitively, and keeps repeated
     * values in order. For example ?id=3&UID=9&access_token=x becomes ?id=3. A null url or a Uri
     * without a readable query ends in the catch, and "" is returned.
     */
    private String sanitizeUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Set<String> paramNames = uri.getQueryParameterNames();
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String paramName : paramNames) {
                if (!BLOCKED_PARAMS.contains(paramName.toLowerCase())) {
                    List<String> paramValues = uri.getQueryParameters(paramName);
                    for (String paramValue : paramValues) {
                        builder.appendQueryParameter(paramName, paramValue);
                    }
                }
            }
            return builder.toString();
        } catch (NullPointerException | UnsupportedOperationException e) {
            e.printStackTrace();
        }
        return "";
    }
}
