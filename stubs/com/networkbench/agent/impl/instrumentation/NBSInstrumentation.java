// Stand-in for the Tingyun APM agent (com.networkbench, not served): its URLConnection wrapper
// hands back the connection it was given, unmonitored.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
