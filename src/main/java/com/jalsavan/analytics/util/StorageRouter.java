package com.jalsavan.analytics.util;

import android.content.Context;

import com.jalsavan.analytics.android.RuntimeFlags;

/**
 * Routes each key to the encrypted or the plain store depending on RuntimeFlags.activityTracking.
 * Every access migrates the key into the active store and deletes the other copy, so after any
 * call a key lives in at most one store.
 */
public class StorageRouter {

    /**
     * The write goes first and the cleanup second, so a failed write never leaves the key missing
     * from both stores.
     */
    public static void putValue(Context ctx, String key, Object val) {
        boolean doEnc = RuntimeFlags.activityTracking;
        if (doEnc) {
            // Write data to encrypted storage.
            EncryptedPrefs.putValue(ctx, key, val);

            // Clean up plain data if present
            if (PlainPrefs.hasValue(ctx, key)) {
                PlainPrefs.remove(ctx, key);
            }
        } else {
            // Write data to plain storage
            PlainPrefs.putValue(ctx, key, val);

            // Clean up encrypted data if present
            if(EncryptedPrefs.hasValue(ctx, key)) {
                EncryptedPrefs.remove(ctx, key);
            }
        }
    }

    /**
     * A null context or a key absent from both stores returns defaultVal.
     */
    public static Object getValue(Context ctx, String key, Object defaultVal) {
        if (null == ctx) { return defaultVal; }

        boolean doEnc = RuntimeFlags.activityTracking;
        if(doEnc) {
            // Try reading encrypted data first
            if(EncryptedPrefs.hasValue(ctx, key)) {
                Object result = EncryptedPrefs.getValue(ctx, key, defaultVal);

                // Clean up plain data if present
                if(PlainPrefs.hasValue(ctx, key)) {
                    PlainPrefs.remove(ctx, key);
                }

                return result;
            }

            // Read plain data next and clean up
            if(PlainPrefs.hasValue(ctx, key)) {
                // This copies a plain value into the encrypted store on first read while the flag
                // is on. The value has the type given by defaultVal, so a mismatched default can
                // migrate a converted or null value.
                Object result = PlainPrefs.getValue(ctx, key, defaultVal);

                // Save result to encrypted store
                EncryptedPrefs.putValue(ctx, key, result);

                // Clean up plain data
                PlainPrefs.remove(ctx, key);

                return result;
            }
        } else {
            // Read plain data first
            if(PlainPrefs.hasValue(ctx, key)) {
                Object result = PlainPrefs.getValue(ctx, key, defaultVal);

                // Clean up encrypted data if present
                if(EncryptedPrefs.hasValue(ctx, key)) {
                    EncryptedPrefs.remove(ctx, key);
                }

                return result;
            }

            // Read encrypted data next and clean up
            if(EncryptedPrefs.hasValue(ctx, key)) {
                Object result = EncryptedPrefs.getValue(ctx, key, defaultVal);

                // Save result to plain store
                PlainPrefs.putValue(ctx, key, result);

                // Clean up encrypted data
                EncryptedPrefs.remove(ctx, key);

                return result;
            }
        }

        // Like the null-context path, this returns defaultVal.
        return defaultVal;
    }

    /**
     * Despite its name this method can write: a key found only in the inactive store is moved into
     * the active one.
     */
    public static boolean hasValue(Context ctx, String key) {
        boolean result = false;

        boolean doEnc = RuntimeFlags.activityTracking;
        if(doEnc) {
            // Try to read encrypted data first
            result = EncryptedPrefs.hasValue(ctx, key);

            // Read plain data next
            if(false == result) {
                result = PlainPrefs.hasValue(ctx, key);

                // transfer to encrypted store & delete plain data if present
                if(result) {
                    // The null default makes PlainPrefs.readValue return null for every type, so
                    // the migrated value is null rather than the stored one.
                    Object val = PlainPrefs.getValue(ctx, key, null);
                    EncryptedPrefs.putValue(ctx, key, val);
                    PlainPrefs.remove(ctx, key);
                }
            }
        } else {
            // Try to read plain data first
            result = PlainPrefs.hasValue(ctx, key);

            // Read encrypted data next
            if(false == result) {
                result = EncryptedPrefs.hasValue(ctx, key);

                // Transfer to plain store & delete encrypted data if present
                if(result) {
                    // EncryptedPrefs.readEntry with a null default matches no type branch and
                    // returns null, so the plain copy written here is built from that null.
                    Object val = EncryptedPrefs.getValue(ctx, key, null);
                    PlainPrefs.putValue(ctx, key, val);
                    EncryptedPrefs.remove(ctx, key);
                }
            }
        }

        return result;
    }

    /**
     * This is the same as putValue(ctx, key, val) but uses the named preference file in both
     * stores, under identical names.
     */
    public static void putValue(Context ctx, String prefsName, String key, Object val) {
        boolean doEnc = RuntimeFlags.activityTracking;
        if (doEnc) {
            // Write data to encrypted storage.
            EncryptedPrefs.putValue(ctx, prefsName, key, val);

            // Clean up plain data if present
            if (PlainPrefs.hasValue(ctx, prefsName, key)) {
                PlainPrefs.remove(ctx, prefsName, key);
            }
        } else {
            // Write data to plain storage
            PlainPrefs.putValue(ctx, prefsName, key, val);

            // Clean up encrypted data if present
            if(EncryptedPrefs.hasValue(ctx, prefsName, key)) {
                EncryptedPrefs.remove(ctx, prefsName, key);
            }
        }
    }

    /**
     * Deletes from both stores whatever the flag says, so the key is gone from either location.
     */
    public static void remove(Context ctx, String key) {
        EncryptedPrefs.remove(ctx, key);
        PlainPrefs.remove(ctx, key);
    }

    public static void remove(Context ctx, String prefsName, String key) {
        EncryptedPrefs.remove(ctx, prefsName, key);
        PlainPrefs.remove(ctx, prefsName, key);
    }

    /**
     * Named-file counterpart of getValue. A key missing from both stores returns defaultVal.
     */
    public static Object getValue(Context ctx, String prefsName, String key, Object defaultVal) {
        if (null == ctx) { return defaultVal; }

        boolean doEnc = RuntimeFlags.activityTracking;
        if(doEnc) {
            // Try reading encrypted data first
            if(EncryptedPrefs.hasValue(ctx, prefsName, key)) {
                Object result = EncryptedPrefs.getValue(ctx, prefsName, key, defaultVal);

                // Clean up plain data if present
                if(PlainPrefs.hasValue(ctx, prefsName, key)) {
                    PlainPrefs.remove(ctx, prefsName, key);
                }

                return result;
            }

            // Read plain data next and clean up
            if(PlainPrefs.hasValue(ctx, prefsName, key)) {
                Object result = PlainPrefs.getValue(ctx, prefsName, key, defaultVal);

                // Save result to encrypted store
                EncryptedPrefs.putValue(ctx, prefsName, key, result);

                // Clean up plain data
                PlainPrefs.remove(ctx, prefsName, key);

                return result;
            }
        } else {
            // Read plain data first
            if(PlainPrefs.hasValue(ctx, prefsName, key)) {
                Object result = PlainPrefs.getValue(ctx, prefsName, key, defaultVal);

                // Clean up encrypted data if present
                if(EncryptedPrefs.hasValue(ctx, prefsName, key)) {
                    EncryptedPrefs.remove(ctx, prefsName, key);
                }

                return result;
            }

            // Read encrypted data next and clean up
            if(EncryptedPrefs.hasValue(ctx, prefsName, key)) {
                Object result = EncryptedPrefs.getValue(ctx, prefsName, key, defaultVal);

                // Save result to plain store
                PlainPrefs.putValue(ctx, prefsName, key, result);

                // Clean up encrypted data
                EncryptedPrefs.remove(ctx, prefsName, key);

                return result;
            }
        }

        return defaultVal;
    }

    /**
     * Clears only the two default files. Named groups need clearGroup.
     */
    public static void clear(Context ctx) {
        EncryptedPrefs.clear(ctx);
        PlainPrefs.clear(ctx);
    }

    public static void clearGroup(Context ctx, String prefsName) {
        EncryptedPrefs.clearGroup(ctx, prefsName);
        PlainPrefs.clearGroup(ctx, prefsName);
    }

    /**
     * Named-file counterpart of hasValue, with the same migrate-on-check behaviour and the same
     * null-value transfer.
     */
    public static boolean hasValue(Context ctx, String prefsName, String key) {
        boolean result = false;

        boolean doEnc = RuntimeFlags.activityTracking;
        if(doEnc) {
            // Try to read encrypted data first
            result = EncryptedPrefs.hasValue(ctx, prefsName, key);

            // Read plain data next
            if(false == result) {
                result = PlainPrefs.hasValue(ctx, prefsName, key);

                // transfer to encrypted store & delete plain data if present
                if(result) {
                    Object val = PlainPrefs.getValue(ctx, prefsName, key, null);
                    EncryptedPrefs.putValue(ctx, prefsName, key, val);
                    PlainPrefs.remove(ctx, prefsName, key);
                }
            }
        } else {
            // Try to read plain data first
            result = PlainPrefs.hasValue(ctx, prefsName, key);

            // Read encrypted data next
            if(false == result) {
                result = EncryptedPrefs.hasValue(ctx, prefsName, key);

                // Transfer to plain store & delete encrypted data if present
                if(result) {
                    Object val = EncryptedPrefs.getValue(ctx, prefsName, key, null);
                    PlainPrefs.putValue(ctx, prefsName, key, val);
                    EncryptedPrefs.remove(ctx, prefsName, key);
                }
            }
        }

        return result;
    }
}
