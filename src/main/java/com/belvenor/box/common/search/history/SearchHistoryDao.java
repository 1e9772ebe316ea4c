/*
 * Static synchronized helpers over the search table: insert a keyword with the current time, list
 * keywords newest first, delete by keyword, test whether a keyword exists, and refresh a keyword's
 * time. Each call opens its own SearchDbHelper. The other four methods close it before returning,
 * while queryKeywords returns an open cursor that the caller must close. Because the methods are
 * static synchronized, calls from any thread run one at a time on the class lock.
 */
package com.belvenor.box.common.search.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvenor.box.util.AppUtils;

public class SearchHistoryDao {

	public static String KEYWORDS_COLUMN = "keywords";
	public static String TIME_COLUMN = "time";

	private static String ORDER_BY_TIME_DESC = "time desc";


	/**
	 * 插入关键词
	 */
	public synchronized static void insertKeyword(String keywords) {
		ContentValues values = new ContentValues();
		values.put(KEYWORDS_COLUMN, keywords);
		// Stores System.currentTimeMillis() in the text column time; updateTime overwrites this
		// column, and queryKeywords sorts on it.
		values.put(TIME_COLUMN, System.currentTimeMillis());
		SearchDbHelper helper = new SearchDbHelper(AppUtils.getContext());
		SQLiteDatabase database = helper.getWritableDatabase();
		database.insert("search", null, values);
		helper.close();
	}

	/**
	 * 查询关键词
	 */
	public synchronized static Cursor queryKeywords() {
		SearchDbHelper helper = new SearchDbHelper(AppUtils.getContext());
		SQLiteDatabase database = helper.getWritableDatabase();
		// Reads only the keywords column, sorted by time descending so the most recent search
		// comes first.
		Cursor cursor = database.query("search", new String[]{KEYWORDS_COLUMN}, null, null, null, null, ORDER_BY_TIME_DESC);
		return cursor;
	}

	/**
	 * 删除数据
	 */
	public synchronized static void deleteKeyword(String keywords) {
		SearchDbHelper helper = new SearchDbHelper(AppUtils.getContext());
		SQLiteDatabase database = helper.getWritableDatabase();
		// Removes every row whose keyword matches exactly.
		database.delete("search", KEYWORDS_COLUMN + " = ?", new String[]{keywords});
		helper.close();
	}

	/**
	 * 是否存在某关键词
	 */
	public synchronized static boolean hasKeyword(String keyword) {
		SearchDbHelper helper = new SearchDbHelper(AppUtils.getContext());
		SQLiteDatabase database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select keywords from search where keywords = ?", new String[]{keyword});
		// True when at least one row matches; the cursor is closed before the result is returned.
		boolean exists = cursor.moveToNext();
		cursor.close();
		helper.close();
		return exists;
	}

	public synchronized static void updateTime(String keyword) {
		SearchDbHelper helper = new SearchDbHelper(AppUtils.getContext());
		SQLiteDatabase database = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(TIME_COLUMN, System.currentTimeMillis());
		// Refreshes the time of every row with this keyword, which moves it to the front of
		// queryKeywords.
		database.update("search", values, KEYWORDS_COLUMN + "= ?", new String[]{keyword});
		helper.close();
	}
}
