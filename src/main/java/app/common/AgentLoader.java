package app.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every element event says about the SDK that sent it.
 */
public class AgentLoader {

    public JSONObject getInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("lib", "android");
            info.put("lib_version", "1.0.2");
        } catch (JSONException e) {
            // keys and values are constant
        }
        return info;
    }
}
