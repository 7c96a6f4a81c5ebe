package app.autotrack;

import org.json.JSONArray;

/**
 * The auto-track config requests of one token, under the user's distinct id: the answer (the
 * event bindings) goes to the token's tracker.
 */
public class EventSender {
    private final String token;
    private final JsonArrayListener state;
    private String distinctId;

    public EventSender(String token, JsonArrayListener state) {
        this.token = token;
        this.state = state;
    }

    public String getToken() {
        return token;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }

    public void onConfig(JSONArray bindings) {
        state.onArray(bindings);
    }
}
