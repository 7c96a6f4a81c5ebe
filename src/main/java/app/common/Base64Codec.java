package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads a named preference file off the calling thread; the Future gives the SharedPreferences,
 * and onLoaded (may be null) runs once they are read.
 */
public class Base64Codec {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<SharedPreferences> load(final Context context, final String name, final Runnable onLoaded) {
        return executor.submit(new Callable<SharedPreferences>() {
            @Override
            public SharedPreferences call() {
                SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                prefs.getAll();
                if (onLoaded != null) {
                    onLoaded.run();
                }
                return prefs;
            }
        });
    }
}
