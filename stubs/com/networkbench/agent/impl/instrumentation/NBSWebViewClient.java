// Stand-in for the Tingyun APM agent (com.networkbench, not served): the WebViewClient base it
// gives apps to monitor page loads; here a plain WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
