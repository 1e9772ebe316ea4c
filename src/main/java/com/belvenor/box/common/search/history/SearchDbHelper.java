/*
 * Opens search.db at version 1 and creates its single search table the first time the database is
 * opened.
 */
package com.belvenor.box.common.search.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchDbHelper extends SQLiteOpenHelper {

	private static String DB_NAME = "search.db";
	private static Integer DB_VERSION = 1;

	public SearchDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both columns are plain text with no key or unique constraint; SearchFragment keeps one
		// row per keyword by checking hasKeyword before inserting.
		db.execSQL("create table search(keywords varchar(200),time varchar(30))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
