package app.storage;

import android.content.Context;

import app.logging.Logger;

import java.io.File;
import java.io.IOException;

/**
 * The auto-track SDK's file in the app's storage (kept out of backups). It is made on first use,
 * so it is missing only when the storage cannot be written.
 */
public class StorageManager {
    private static final String TAG = "s";
    private static StorageManager instance;
    private final File persistentFile;

    private StorageManager(Context context) {
        persistentFile = new File(context.getNoBackupFilesDir(), "hat_agent");
    }

    public static synchronized StorageManager getInstance(Context context) {
        if (instance == null) {
            instance = new StorageManager(context.getApplicationContext());
        }
        return instance;
    }

    public File getPersistentFile() {
        try {
            persistentFile.createNewFile();
        } catch (IOException e) {
            Logger.errorDetail(TAG, "Cannot create " + persistentFile, e);
        }
        return persistentFile;
    }
}
