/*
 * Keeps one process-wide writable SQLite database, opened lazily from a helper that must be set
 * beforehand. All three methods synchronize on the class, so opening and closing never interleave.
 */
package com.jalsavan.analytics.util;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHolder {

	private static SQLiteOpenHelper helper;
	private static SQLiteDatabase database;

	public static synchronized void setHelper(SQLiteOpenHelper helper) {
		DatabaseHolder.helper = helper;
	}

	public static synchronized void closeDatabase() {
		if (DatabaseHolder.database != null
				&& DatabaseHolder.database.isOpen()) {
			DatabaseHolder.database.close();
		}
	}

	/**
	 * Requires setHelper to have run first. After closeDatabase the stale reference fails isOpen,
	 * so the next call reopens the database through the helper.
	 */
	public static synchronized SQLiteDatabase getDatabase() {
		if (DatabaseHolder.database == null
				|| !DatabaseHolder.database.isOpen()) {
			DatabaseHolder.database = DatabaseHolder.helper
					.getWritableDatabase();
		}
		return DatabaseHolder.database;
	}

}
