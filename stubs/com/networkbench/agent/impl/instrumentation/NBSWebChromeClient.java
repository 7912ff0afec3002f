// Stand-in for the Tingyun APM agent (com.networkbench, not served): its JavaScript monitor is
// not installed; the WebView is left as it is.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

public class NBSWebChromeClient {
    public static void initJSMonitor(WebView webView, int intervalSec) {
    }
}
