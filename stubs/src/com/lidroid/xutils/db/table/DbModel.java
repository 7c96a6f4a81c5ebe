/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: one row of a DbUtils query
 * that selects columns, by column name. Own code, written from the app's calls.
 */
package com.lidroid.xutils.db.table;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public class DbModel {

    private final Map<String, String> values = new HashMap<>();

    /** Copies the cursor's current row. */
    public DbModel(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            values.put(cursor.getColumnName(i), cursor.getString(i));
        }
    }

    public String getString(String columnName) {
        return values.get(columnName);
    }
}
