// Stand-in for the Tingyun APM agent (com.networkbench, not served): the type of the trace
// fields its weaver added to activities and fragments; nothing is traced.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
