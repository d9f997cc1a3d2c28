package com.bonree.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Bonree monitoring agent's JSON hook: parses the text, traces nothing. */
public class JSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
