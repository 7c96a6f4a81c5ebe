package app.common;

import android.content.SharedPreferences;

import app.logging.Logger;

import java.util.UUID;
import java.util.concurrent.Future;

/**
 * The ids of one token: the distinct id lives in the token's preference file, the tokens that have
 * been set up in the shared one. Both files load in the background; the getters wait for them.
 */
public class AgentConfig {
    private static final String TAG = "c";
    private static final String DISTINCT_ID_KEY = "distinct_id";
    private static final String TOKENS_KEY = "tokens";
    private final Future<SharedPreferences> tokenPrefs;
    private final Future<SharedPreferences> sharedPrefs;

    public AgentConfig(Future<SharedPreferences> tokenPrefs, Future<SharedPreferences> sharedPrefs) {
        this.tokenPrefs = tokenPrefs;
        this.sharedPrefs = sharedPrefs;
    }

    public synchronized String getDistinctId() {
        SharedPreferences prefs = get(tokenPrefs);
        if (prefs == null) {
            return null;
        }
        String id = prefs.getString(DISTINCT_ID_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(DISTINCT_ID_KEY, id).apply();
        }
        return id;
    }

    /**
     * Ids kept without their persistent storage are not trusted.
     */
    public boolean shouldReset(boolean persistentExists) {
        return !persistentExists;
    }

    public synchronized void reset() {
        SharedPreferences token = get(tokenPrefs);
        SharedPreferences shared = get(sharedPrefs);
        if (token != null) {
            token.edit().clear().apply();
        }
        if (shared != null) {
            shared.edit().clear().apply();
        }
    }

    public boolean hasToken(String token) {
        SharedPreferences prefs = get(sharedPrefs);
        return prefs != null && prefs.getString(TOKENS_KEY, "").contains("|" + token + "|");
    }

    public synchronized void saveToken(String token) {
        SharedPreferences prefs = get(sharedPrefs);
        if (prefs != null) {
            String tokens = prefs.getString(TOKENS_KEY, "|");
            prefs.edit().putString(TOKENS_KEY, tokens + token + "|").apply();
        }
    }

    private static SharedPreferences get(Future<SharedPreferences> prefs) {
        try {
            return prefs.get();
        } catch (Exception e) {
            Logger.errorDetail(TAG, "Cannot read preferences", e);
        }
        return null;
    }
}
