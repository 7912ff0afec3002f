// Stand-in for the Tingyun APM agent (com.networkbench, not served): the tracing hooks record
// nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
