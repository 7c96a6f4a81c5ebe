package common;

import android.content.Context;

/**
 * Starts the outside SDKs once the user has accepted the privacy policy. ChimelongApp.initSdks
 * calls it, then starts push and analytics itself; no other SDK needs starting, so init only
 * records the context.
 */
public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private Context context;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
