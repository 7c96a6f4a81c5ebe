/*
 * Opens the SDK's SQLite database through an anonymous SQLiteOpenHelper. Its onCreate builds two
 * tables of the same shape, named by the AnalyticsConstants keys. The tables are made only when
 * the database file is first created.
 */
package com.jalsavan.analytics.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalsavan.analytics.android.AnalyticsConstants;

/**
 * The SDK's database: one table per record kind (events, requests), each row a type and the
 * encrypted record.
 */
public class DatabaseHelperFactory {
	private static final String DATABASE_NAME = "hmt_agent.db";
	private static final int DATABASE_VERSION = 1;

	public static SQLiteOpenHelper create(Context context) {
		return new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				createTable(db, AnalyticsConstants.hmtInfoKey);
				createTable(db, AnalyticsConstants.reqInfoKey);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Table names are concatenated into the SQL, so they must be plain identifiers. "if not
	 * exists" makes a repeated call harmless.
	 */
	private static void createTable(SQLiteDatabase db, String table) {
		db.execSQL("create table if not exists " + table
				+ " (id integer primary key autoincrement, type varchar(64), info text)");
	}
}
