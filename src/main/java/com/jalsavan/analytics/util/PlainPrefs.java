/*
 * Reads and writes values in SharedPreferences without transformation, using one default file or a
 * file name the caller gives. On write, the runtime class of the value picks the editor method and
 * apply is called at once; on read, the class of defaultVal picks the getter, so the caller must
 * pass a default of the type that was stored. getInfoEntries, getEntries and getKeys expose
 * everything in a file through getAll.
 */
package com.jalsavan.analytics.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class PlainPrefs {

    // Default storage name for info entries
    private static final String infoPrefsName = "HMTAGENT_INFO";

    /**
     * Overloaded save method for various types
     */
    // Unencrypted shared preferences
    public static void putValue(Context ctx, String key, Object val) {
        putValue(ctx, infoPrefsName, key, val);
    }

    public static Object getValue(Context ctx, String key, Object defaultVal) {
        return getValue(ctx, infoPrefsName, key, defaultVal);
    }

    public static boolean hasValue(Context ctx, String key) {
        return hasValue(ctx, infoPrefsName, key);
    }

    /**
     * Add-value method with explicit preference-name support
     */
    public static void putValue(Context ctx, String prefsName, String key, Object value) {
        SharedPreferences.Editor editor = getEditor(ctx, prefsName);
        writeValue(editor, key, value);
    }

    /**
     * Get-value method with explicit preference-name support
     */
    public static Object getValue(Context ctx, String prefsName, String key, Object defaultVal) {
        // Only getValue returns early on a null context; the other methods call
        // getSharedPreferences on it directly.
        if (null == ctx) { return defaultVal; }

        SharedPreferences prefs = getPrefs(ctx, prefsName);
        return readValue(prefs, key, defaultVal);
    }

    /**
     * Fetches all the saved key values
     */
    public static Map<String, ?> getInfoEntries(Context ctx) {
        SharedPreferences prefs = getPrefs(ctx, infoPrefsName);
        return prefs.getAll();
    }

    /**
     * Writes data into unencrypted storage
     */
    @SuppressLint("NewApi")
    private static void writeValue(SharedPreferences.Editor editor, String key,
                                   Object value) {
        // Check order does not matter since the types are disjoint; Integer, Long and Float keep
        // their native types, so a later read must use a default of the same class.
        if(value instanceof String) {
            editor.putString(key, (String)value);
        } else if(value instanceof Integer) {
            editor.putInt(key, (Integer)value);
        } else if(value instanceof Boolean) {
            editor.putBoolean(key, (Boolean)value);
        } else if(value instanceof Float) {
            editor.putFloat(key, (Float)value);
        } else if(value instanceof Long) {
            editor.putLong(key, (Long)value);
        } else if(value instanceof Set) {
            // Elements are assumed to be Strings; the cast is unchecked, so putStringSet receives
            // the set as given.
            editor.putStringSet(key, (Set<String>)value);
        } else if(value instanceof Double) {
            // Doubles have no editor method and are stored as their string form, e.g. 2.5 becomes
            // "2.5", so they read back only with a String default.
            editor.putString(key, "" + value);
        } else {
            editor.putString(key, value.toString());
        }

        // apply commits to memory immediately and persists in the background.
        editor.apply();
    }

    /**
     * Clears unencrypted storage
    */
    private static void clearEditor(SharedPreferences.Editor editor) {
        // Removes every entry in the named file.
        editor.clear();
        editor.apply();
    }

    /**
     * Clear stored contents
     */
    public static void clear(Context ctx) {
        SharedPreferences.Editor editor = getEditor(ctx, infoPrefsName);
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
     * Key-removal operation (internal)
     */
    private static void removeEntry(SharedPreferences.Editor editor, String key) {
        editor.remove(key);
        editor.apply();
    }

    /**
     * Delete entry from unencrypted shared preferences
     */
    public static void remove(Context ctx, String key) {
        remove(ctx, infoPrefsName, key);
    }

    /**
     * Delete method with explicit preference-name support
     */
    public static void remove(Context ctx, String prefsName, String key) {
        SharedPreferences.Editor editor = getEditor(ctx, prefsName);
        removeEntry(editor, key);
    }

    /**
     * Determine if the given key is stored in shared-preferences.
     */
    private static boolean hasEntry(SharedPreferences prefs, String key) {
        // Plain keys are compared as given, unlike the encrypted store, which compares encrypted
        // keys.
        return prefs.contains(key);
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
     * Returns the keys saved in the info storage
     */
    public static Set<String> getKeys(Context ctx) {
        Map<String, ?> prefs = getInfoEntries(ctx);
        // Lists only the default info file; the overload below takes a file name.
        Set<String> result = prefs.keySet();
        return result;
    }

    /**
     * Read value from plain shared preferences
     */
    @SuppressLint("NewApi")
    private static Object readValue(SharedPreferences prefs,
                                    String key, Object defaultVal) {
        // A stored value of another type than defaultVal makes the SharedPreferences getter throw
        // ClassCastException, which is not caught here; for example, an Integer stored under "n"
        // read with 0L as default throws.
        if(defaultVal instanceof String) {
            return prefs.getString(key, (String)defaultVal);
        } else if(defaultVal  instanceof Integer) {
            return prefs.getInt(key, (Integer)defaultVal);
        } else if(defaultVal instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean)defaultVal);
        } else if(defaultVal instanceof Float) {
            return prefs.getFloat(key, (Float)defaultVal);
        } else if(defaultVal instanceof Long) {
            return prefs.getLong(key, (Long)defaultVal);
        } else if(defaultVal instanceof Set) {
            // The returned set comes straight from SharedPreferences with no copy made here.
            return prefs.getStringSet(key, (Set<String>)defaultVal);
        }

        // Double defaults, a null default and any unlisted type reach here, returning null without
        // reading, even when the key exists.
        return null;
    }

    // Helper methods for obtaining shared prefs/editor
    private static SharedPreferences getPrefs(Context ctx, String prefsName) {
        // MODE_PRIVATE limits the file to this app.
        return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context ctx, String prefsName) {
        return getPrefs(ctx, prefsName).edit();
    }

    public static Set<String> getKeys(Context ctx, String prefsName) {
        Map<String, ?> prefs = getEntries(ctx, prefsName);
        Set<String> result = prefs.keySet();
        return result;
    }

    /**
     * Same as getInfoEntries but for any named file.
     */
    public static Map<String, ?> getEntries(Context ctx, String prefsName) {
        SharedPreferences prefs = getPrefs(ctx, prefsName);
        return prefs.getAll();
    }

}
