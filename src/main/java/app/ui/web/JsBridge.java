/*
 * Base for objects exposed to WebView JavaScript: attach registers the subclass under its
 * interface name, and onDetach is an empty hook for subclasses.
 */
package app.ui.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

public abstract class JsBridge {
    @SuppressLint("JavascriptInterface")
    public void attach(@NotNull WebView webView) {
        webView.addJavascriptInterface(this, this.getInterfaceName());
    }

    public void onDetach() {

    }

    @NotNull
    public abstract String getInterfaceName();
}
