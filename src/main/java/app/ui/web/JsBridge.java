package app.ui.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import l.v1.d.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class JsBridge {
    @SuppressLint("JavascriptInterface")
    public void attach(@NotNull WebView webView) {
        Intrinsics.f(webView, "webView");
        webView.addJavascriptInterface((Object) this, this.getInterfaceName());
    }

    public void onDetach() {

    }

    @NotNull
    public abstract String getInterfaceName();
}
