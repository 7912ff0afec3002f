// Stand-in for the Tingyun APM agent (com.networkbench, not served): its JSONObject wrapper
// makes the real call and measures nothing.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
