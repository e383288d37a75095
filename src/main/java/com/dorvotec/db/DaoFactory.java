/*
 * Keeps one DaoSession per application context. On first use it opens dorvotec.db and creates the
 * MEMBER and TEMP_HISTORY tables. It also holds the value binding and the null-aware cursor reads
 * that both DAOs share. getDaoSession is synchronized, so concurrent first calls open the database
 * once.
 */
package com.dorvotec.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * Opens the app database once per application, creating the tables that are missing, and hands
 * out its DaoSession.
 */
public class DaoFactory {

	private static Context owner;
	private static DaoSession daoSession;

	public static synchronized DaoSession getDaoSession(Context context) {
		Context app = context.getApplicationContext();
		// Every context maps to its application context, so all activities share one session; a
		// different application context opens a new one.
		if (daoSession == null || owner != app) {
			SQLiteDatabase db = app.openOrCreateDatabase("dorvotec.db", Context.MODE_PRIVATE, null);
			MemberDao.createTable(db);
			TempHistoryDao.createTable(db);
			daoSession = new DaoSession(db);
			owner = app;
		}
		return daoSession;
	}

	/** Binds the values to columns 1..n in order; a null leaves its column NULL. */
	static void bind(SQLiteStatement stmt, Object... values) {
		// Clearing first is what leaves a null value's column NULL, because nulls are skipped
		// below; Dates go in as epoch milliseconds, Integers and Longs as longs.
		stmt.clearBindings();
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (v instanceof String)
				stmt.bindString(i + 1, (String) v);
			else if (v instanceof Date)
				stmt.bindLong(i + 1, ((Date) v).getTime());
			else if (v instanceof Float)
				stmt.bindDouble(i + 1, (Float) v);
			else if (v != null)
				stmt.bindLong(i + 1, ((Number) v).longValue());
		}
	}

	static Long getLong(Cursor cursor, int index) {
		return cursor.isNull(index) ? null : cursor.getLong(index);
	}

	static Integer getInt(Cursor cursor, int index) {
		return cursor.isNull(index) ? null : cursor.getInt(index);
	}

	static Float getFloat(Cursor cursor, int index) {
		return cursor.isNull(index) ? null : cursor.getFloat(index);
	}

	static Date getDate(Cursor cursor, int index) {
		return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
	}
}
