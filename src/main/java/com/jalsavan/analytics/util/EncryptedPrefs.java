/*
 * Stores values in SharedPreferences with both the key and the value passed through DesCipher
 * under a fixed key decoded from hex. Each value is wrapped in a JSON object holding its write
 * time and the data, and that JSON text is what gets encrypted. The get, put, has and remove
 * methods either default to one storage file or take a file name, and reach private helpers that
 * encrypt the key first so lookups compare against the stored form. Reads choose the type to
 * return from the class of defaultVal.
 */
package com.jalsavan.analytics.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalsavan.analytics.android.CodecUtils;
import com.jalsavan.analytics.android.Logger;

public class EncryptedPrefs {
    private static final String logTag = "n";

    // Default storage name for encrypted entries
    private static final String encPrefsName = "HMTAGENT_ENC";

    // Metadata access keys
    private static final String timeKey = "time"; // entry creation time
    /**
     * JSON field names inside each stored value; readEntry looks up the payload under dataKey,
     * while timeKey is only written.
     */
    private static final String dataKey = "data";

    // Encoded key for encrypting stored contents.
    private static final String cipherKey = "6161316639653064623833323133316331623734373833626436343237343531663237303932393639666266306335323864";

    // Encryption/decryption methods
    private static String encrypt(String value) {
        // The hex key is decoded on every call. Callers treat a null result as failure and skip
        // the write, read, removal or lookup.
        return DesCipher.encrypt(CodecUtils.decodeHex(cipherKey), value);
    }

    private static String decrypt(String value) {
        // readEntry treats a null result as unreadable and returns the caller's default.
        return DesCipher.decrypt(CodecUtils.decodeHex(cipherKey), value);
    }

    /**
     * Determine if a given entry exists in the encrypted storage.
     */
    public static boolean hasValue(Context ctx, String key) {
        return hasValue(ctx, encPrefsName, key);
    }

    /**
     * Dump contents of encrypted storage
     */
    public static void dumpToLog(Context ctx, String prefsName) {
        SharedPreferences prefs;

        // An empty or null name falls back to the default encrypted file.
        if (TextUtils.isEmpty(prefsName)) {
            prefs = getPrefs(ctx, encPrefsName);
        } else {
            prefs = getPrefs(ctx, prefsName);
        }

        Set<String> keys = prefs.getAll().keySet();
        JSONArray logData = new JSONArray();

        try {
            for (String key : keys) {
                // Every value written by writeEntry is a String, so getString is used; the log
                // pairs each stored key and value with its decrypted form.
                String val = prefs.getString(key, null);

                JSONObject entryData = new JSONObject();
                entryData.put("key_enc", key);
                entryData.put("val_enc", val);
                entryData.put("key", decrypt(key));
                entryData.put("val", decrypt(val));

                logData.put(entryData);
            }

            // The array is logged only after the loop finishes, so an exception on any one entry
            // drops the whole dump.
            Logger.log(logTag, logData.toString());
        } catch(Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Overloaded save method for various types
     */
    // Encrypted shared preferences
    public static void putValue(Context ctx, String key, Object val) {
        putValue(ctx, encPrefsName, key, val);
    }

    public static Object getValue(Context ctx, String key, Object defaultVal) {
        return getValue(ctx, encPrefsName, key, defaultVal);
    }

    /**
     * Add-value method with explicit preference-name support
     */
    public static void putValue(Context ctx, String prefsName, String key, Object value) {
        SharedPreferences.Editor editor = getEditor(ctx, prefsName);
        writeEntry(editor, key, value);
    }

    /**
     * Get-value method with explicit preference-name support
     */
    public static Object getValue(Context ctx, String prefsName, String key, Object defaultVal) {
        // Only getValue checks for a null context; the other public methods call
        // getSharedPreferences on it directly.
        if (null == ctx) { return defaultVal; }

        SharedPreferences prefs = getPrefs(ctx, prefsName);
        return readEntry(prefs, key, defaultVal);
    }

    /**
     * Encrypted add entry implementation
     */
    @SuppressLint("NewApi")
    private static void writeEntry(SharedPreferences.Editor editor,
                                   String key, Object value) {
        // Keys are encrypted before use, so hasEntry, readEntry and removeEntry find this entry
        // only if encrypt gives the same text for the same key each time.
        String encKey = encrypt(key);
        if (null == encKey) { return; }

        try {
            JSONObject metaData = new JSONObject();

            // Stored payload example: {"time":<millis>,"data":"abc"}, which is then encrypted as a
            // whole.
            metaData.put(timeKey, Long.valueOf(System.currentTimeMillis()));

            // Add data
            if (null == value) {
                // org.json's put with a null value removes the mapping, so the stored JSON holds
                // only the time and a later read falls back to defaultVal.
                metaData.put(dataKey, null);
            } else if(value instanceof String) {
                metaData.put(dataKey, (String)value);
            } else if(value instanceof Boolean) {
                metaData.put(dataKey, (Boolean)value);
            } else if(value instanceof Integer) {
                metaData.put(dataKey, (Integer)value);
            } else if(value instanceof Long) {
                metaData.put(dataKey, (Long)value);
            } else if(value instanceof Float) {
                // Floats are stored widened to double; readEntry casts them back to float when
                // defaultVal is a Float.
                metaData.put(dataKey, ((Float)value).doubleValue());
            } else if(value instanceof Double) {
                metaData.put(dataKey, (Double)value);
            } else if(value instanceof Set) {
                JSONArray arr = new JSONArray();
                // Elements are cast to String; a set holding other types throws, the catch logs it
                // and nothing is stored.
                for (String entry : (Set<String>)value) {
                    arr.put(entry);
                }

                metaData.put(dataKey, arr);
            } else {
                metaData.put(dataKey, value.toString());
            }

            // Encrypt metadata before storing
            String finalVal = encrypt(metaData.toString());
            // An empty or null cipher result leaves any earlier value for this key in place.
            if (TextUtils.isEmpty(finalVal)) { return; }

            editor.putString(encKey, finalVal);
            // apply updates memory at once and writes to disk in the background, returning no
            // result.
            editor.apply();
        } catch(Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Encrypted clear storage (internal)
     */
    private static void clearEditor(SharedPreferences.Editor editor) {
        // Clears the whole named file, not only entries written through this class.
        editor.clear();
        editor.apply();
    }

    /**
     * Clear stored contents
     */
    public static void clear(Context ctx) {
        SharedPreferences.Editor editor = getEditor(ctx, encPrefsName);
        clearEditor(editor);
    }

    /**
     * Clear method with explicit preference-name support
     */
    public static void clearGroup(Context ctx, String prefsName) {
        SharedPreferences.Editor editor = getEditor(ctx, prefsName);
        clearEditor(editor);
    }

    /**
     * Encrypted key-removal operation (internal)
     */
    private static void removeEntry(SharedPreferences.Editor editor, String key) {
        String encKey = encrypt(key);
        if (null == encKey) { return; }

        editor.remove(encKey);
        editor.apply();
    }

    /**
     * Delete entry from encrypted shared preferences
     */
    public static void remove(Context ctx, String key) {
        remove(ctx, encPrefsName, key);
    }

    /**
     * Delete method with explicit preference-name support
     */
    public static void remove(Context ctx, String prefsName, String key) {
        SharedPreferences.Editor editor = getEditor(ctx, prefsName);
        removeEntry(editor, key);
    }

    /**
     * Determine if the given key's stored in shared-preferences
     */
    private static boolean hasEntry(SharedPreferences prefs, String key) {
        String encKey = encrypt(key);
        if (null == encKey) { return false; }

        return prefs.contains(encKey);
    }


    /**
     * Determine if the value is present in the named shared
     * preferences
     */
    public static boolean hasValue(Context ctx, String prefsName, String key) {
        SharedPreferences prefs = getPrefs(ctx, prefsName);
        return hasEntry(prefs, key);
    }

    /**
     * Encrypted get-data operation (internal)
     */
    @SuppressLint("NewApi")
    private static Object readEntry(SharedPreferences prefs,
                                    String key, Object defaultVal) {
        String encKey = encrypt(key);
        if (null == encKey) { return defaultVal; }

        // Missing entries return defaultVal without calling decrypt.
        if(!prefs.contains(encKey)) { return defaultVal; }

        String encVal = prefs.getString(encKey, null);

        String data = decrypt(encVal);
        if (null == data) { return defaultVal; }

        // Parse for metadata extraction
        JSONObject metaData;
        try {
            metaData = new JSONObject(data);

            // The class of defaultVal picks the getter: with "" as default and stored data "abc",
            // the result is "abc". A null default, or a type not listed, matches no branch and
            // returns defaultVal even after a successful decrypt.
            if(defaultVal instanceof String) {
                return metaData.getString(dataKey);
            } else if(defaultVal instanceof Boolean) {
                return metaData.getBoolean(dataKey);
            }  else if(defaultVal  instanceof Integer) {
                return metaData.getInt(dataKey);
            } else if(defaultVal instanceof Long) {
                return metaData.getLong(dataKey);
            } else if(defaultVal instanceof Float) {
                // Float defaults read a double and narrow it, matching the widening in writeEntry.
                double val = metaData.getDouble(dataKey);
                return (float)val;
            } else if(defaultVal instanceof Double) {
                return metaData.getDouble(dataKey);
            } else if(defaultVal instanceof Set) {
                Set<String> result = new HashSet<>();

                JSONArray arr = metaData.getJSONArray(dataKey);
                for (int i = 0; i < arr.length(); i++) {
                    result.add(arr.getString(i));
                }

                return result;
            }
        } catch(Exception e) {
            // A missing data field or a type mismatch lands here and yields defaultVal.
            Logger.logException(logTag, e);
        }

        return defaultVal;
    }

    // Helper methods for reading shared preferences and obtaining editor
    private static SharedPreferences getPrefs(Context ctx, String prefsName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context ctx, String prefsName) {
        return getPrefs(ctx, prefsName).edit();
    }
}
