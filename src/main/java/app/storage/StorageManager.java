package app.storage;

import android.content.Context;

import java.io.File;

/**
 * Files that the analytics SDK keeps in the app's private storage.
 */
public class StorageManager {

    private static StorageManager instance;

    private final Context context;

    private StorageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StorageManager getInstance(Context context) {
        if (instance == null) {
            instance = new StorageManager(context);
        }
        return instance;
    }

    /** A file that survives updates but not a wipe of the app's data. */
    public File getPersistentFile() {
        return new File(context.getFilesDir(), "hat_persistent");
    }
}
