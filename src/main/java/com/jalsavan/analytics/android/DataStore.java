/*
 * Stores queued records in SQLite tables through one shared instance. insert compresses and
 * encrypts a payload before writing it, and loadRecords reads rows oldest first and decrypts them.
 * deleteBefore, clearTable and resetSequence then trim or empty a table. Every method is
 * synchronized on that instance, gets the database from DatabaseHolder and closes it in finally,
 * so no connection is held between calls. getInstance must run before anything else, because the
 * constructor reads the static context it sets. Failures are logged and swallowed, and only
 * clearTable returns a success flag.
 */
package com.jalsavan.analytics.android;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalsavan.analytics.util.DatabaseHelperFactory;
import com.jalsavan.analytics.util.DatabaseHolder;
import com.jalsavan.analytics.util.NamedValue;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implementation of the different queue and storage data operations methods.
 */
public class DataStore {
    private final static String LOG_TAG = "q";
    /**
     * Set by getInstance and read by the constructor when the holder first builds the instance, so
     * it must be assigned before InstanceHolder is touched.
     */
    private static Context context = null;

    /**
     * Gets single instance of DataStore
     */
    public static DataStore getInstance(Context context) {
        // Each call overwrites the context, but the database helper is configured only once, from
        // the context passed on the first call.
        DataStore.context = context.getApplicationContext();
        return InstanceHolder.INSTANCE;
    }

    /**
     * Logs call of the specified method.
     *
     * @param method method which is called
     */
    private void logCall(String method) {
        // The hash is of the DataStore class object, not of an instance, so it is the same for
        // every call within one class loader.
        Logger.logWithCaller(LOG_TAG,
                "type = " + method +
                        ", hashcode = " + Integer.toHexString(System.identityHashCode(DataStore.class)),
                false);
    }

    /**
     * Clean table data. Means all rows will be deleted.
     */
    public synchronized boolean clearTable(String tableName) {
        // Stays false unless both the delete and setTransactionSuccessful finish without throwing.
        boolean result = false;
        logCall("clean");
        SQLiteDatabase database = null;
        try {
            database = DatabaseHolder.getDatabase();
            database.beginTransaction();
            // A null where clause deletes every row; the returned count is only logged.
            int deleteConunt = database.delete(tableName, null, null);
            database.setTransactionSuccessful();
            result = true;
            Logger.log(LOG_TAG, "clean table " + tableName + " = " + deleteConunt);
        } catch (Exception | Error e) {
            Logger.logException(LOG_TAG, e);
        } finally {
            if (database != null) {
                // Ending the transaction and closing the database each have their own try, so a
                // failure in the first still closes the connection. Ending without
                // setTransactionSuccessful rolls the delete back.
                try {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
                try {
                    DatabaseHolder.closeDatabase();
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            }
        }
        return result;
    }

    /**
     * Creates new DataStore instance.
     */
    private DataStore() {
        // Set data store helper
        DatabaseHolder.setHelper(DatabaseHelperFactory.create(context));
    }

    /**
     * Encrypts the info and saves the data record to the specified table of the database.
     * @param type type of the data record
     * @param table database table
     */
    public synchronized void insert(String type, String info, String table) {
        logCall("save");

        // StringCodec.encrypt gzips the text and then DES-encrypts it; an IOException abandons the
        // insert before the database is opened.
        try {
            info = StringCodec.encrypt(info);
        } catch (IOException e) {
            Logger.logException(LOG_TAG, e);
            return;
        }

        // An empty or null info makes compress return null, so encrypt returns null and the record
        // is skipped instead of being stored as an empty row.
        if (TextUtils.isEmpty(info)) {
            Logger.log(LOG_TAG, "info data is empty");
            return;
        }

        // Only type and info are written; id is assigned by the table, and loadRecords and
        // deleteBefore order and cut rows by it.
        final String query = "insert into " + table + "(type, info) values(?, ?)";
        SQLiteDatabase database = null;
        try {
            database = DatabaseHolder.getDatabase();
            database.beginTransaction();
            database.execSQL(query, new Object[]{type, info});
            database.setTransactionSuccessful();
        } catch (Exception | Error e) {
            // Write errors are only logged; callers such as JsonSaver get no signal that the row
            // was not stored.
            Logger.logException(LOG_TAG, e);
        } finally {
            if (database != null) {
                try {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
                try {
                    DatabaseHolder.closeDatabase();
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            }
        }
    }

    /**
     * Removes records with an id up to and including the given one from the specified database table.
     */
    public synchronized void deleteBefore(String tableName, int id) {
        logCall("delete");
        // Drops every row whose id is at most the given one. For example, after loadRecords
        // returned rows up to id 42, passing 42 removes those rows and keeps newer ones.
        final String query = "delete from " + tableName + " where id <= " + id;
        SQLiteDatabase database = null;
        try {
            database = DatabaseHolder.getDatabase();
            database.beginTransaction();
            database.execSQL(query);
            database.setTransactionSuccessful();
        } catch (Exception | Error e) {
            Logger.logException(LOG_TAG, e);
        } finally {
            if (database != null) {
                try {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
                try {
                    DatabaseHolder.closeDatabase();
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            }
        }
    }

    /**
     * Resets the autoincrement sequence for the specified database table to zero.
     */
    public synchronized void resetSequence(String tableName) {
        logCall("reset");
        // sqlite_sequence holds each AUTOINCREMENT table's last id; with seq at 0 and the table
        // empty, the next insert gets id 1. A table with no entry there is left unchanged.
        final String query = "UPDATE sqlite_sequence SET seq = 0 WHERE name = ?";
        SQLiteDatabase database = null;
        try {
            database = DatabaseHolder.getDatabase();
            database.beginTransaction();
            database.execSQL(query, new Object[]{tableName});
            database.setTransactionSuccessful();
        } catch (Exception | Error e) {
            Logger.logException(LOG_TAG, e);
        } finally {
            if (database != null) {
                try {
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
                try {
                    DatabaseHolder.closeDatabase();
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            }
        }
    }

    /**
     * Loads limited number of data records from the specified database table.
     * @return loaded non-empty decrypted data records, or the records read so far if something goes wrong
     */
    public synchronized ArrayList<NamedValue> loadRecords(String tableName,
                                                          int number) {
        logCall("scrolldata");
        // Ascending id returns the oldest rows first; the limit is bound as a string parameter.
        final String query = "select * from " + tableName + " order by id asc limit ?";
        ArrayList<NamedValue> records = new ArrayList<NamedValue>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            // This is a pure read, so unlike the writing methods it opens no transaction.
            database = DatabaseHolder.getDatabase();
            cursor = database.rawQuery(query, new String[]{String.valueOf(number)});
            String decrypted;
            int id;
            String type;
            String info;
            int i = 0;
            while (cursor.moveToNext()) {
                try {
                    // Columns are read by position, so select * must yield id, type and info in
                    // that order.
                    id = cursor.getInt(0);
                    type = cursor.getString(1);
                    info = cursor.getString(2);
                    // An empty stored info skips decryption and is then caught by the emptiness
                    // check below.
                    decrypted = (TextUtils.isEmpty(info)) ? info : StringCodec.decrypt(info);
                    if (TextUtils.isEmpty(decrypted)) {
                        Logger.log(LOG_TAG, "info is empty, index = " + i);
                    } else {
                        records.add(new NamedValue(id, type, decrypted));
                    }
                } catch (IOException e) {
                    // A decryption failure skips only this row and the loop goes on. With number
                    // 50 and three bad rows, 47 records come back.
                    Logger.logException(LOG_TAG, e);
                }
                // i counts every cursor row, whether kept or skipped, and is used only as the
                // index in the log message.
                i++;
            }
        } catch (Exception | Error e) {
            // Any other failure ends the loop early, and the records gathered so far are still
            // returned.
            Logger.logException(LOG_TAG, e);
        } finally {
            // The cursor is closed before the database connection it reads from.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            }
            if (database != null) {
                try {
                    DatabaseHolder.closeDatabase();
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            }
        }
        return records;
    }

    /**
     * Data store instance support lazy load.
     */
    private static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which the JVM does once, thread-safely,
         * on the first getInstance call.
         */
        public static final DataStore INSTANCE = new DataStore();
    }

}
