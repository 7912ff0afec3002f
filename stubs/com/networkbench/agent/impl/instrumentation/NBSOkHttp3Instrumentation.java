// Stand-in for the Tingyun APM agent (com.networkbench, not served): its OkHttp wrapper builds
// the client as given and adds no network monitor.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {
    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
