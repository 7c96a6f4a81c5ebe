package callbacks;

import android.content.Context;

import com.zenlator.changlong.network.ChimelongResponseEntity;

/**
 * What a screen hands to DataApiNew to hear how one request went. DataApiNew's
 * ChimelongRequestCallbackImpl calls onStart when the request goes out, onLoading while it runs,
 * onResponse with the reply (or with an error entity when it failed), onFinish after that, and
 * onCancelled. A subclass overrides the hooks it needs; onSuccess and onRequestStart are the
 * other names under which screens take the reply and the start.
 */
public abstract class ResponseCallback {

    private final Context requestContext;
    private final ContextProvider contextProvider;

    public ResponseCallback(Context context) {
        this.requestContext = context;
        this.contextProvider = null;
    }

    /** For a helper that is not a Context itself; its context is asked for when needed. */
    public ResponseCallback(ContextProvider contextProvider) {
        this.requestContext = null;
        this.contextProvider = contextProvider;
    }

    /** The screen that made the request; null when it was built without one. */
    public Context getContext() {
        return contextProvider != null ? contextProvider.getContext() : requestContext;
    }

    public void onStart() {
        onRequestStart();
    }

    public void onRequestStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onResponse(ChimelongResponseEntity entity) {
        onSuccess(entity);
    }

    public void onSuccess(ChimelongResponseEntity entity) {
    }

    /** After the request failed on the network, once onResponse has had the error entity. */
    public void onFailure() {
    }

    /** After every reply, successful or not, once onResponse has run. */
    public void onFinish() {
    }

    public void onCancelled() {
    }
}
