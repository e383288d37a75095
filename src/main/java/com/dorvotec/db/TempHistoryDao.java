/*
 * Maps TempHistory entities to rows of TEMP_HISTORY for greenDAO. bindValues writes through
 * DaoFactory.bind, which stores the two Float temperatures with bindDouble in REAL columns.
 * readEntity reads the values back with DaoFactory's getters, giving null for NULL columns. The
 * Properties ordinals, the CREATE TABLE columns, the readEntity offsets and the bindValues
 * arguments must stay in one order.
 */
package com.dorvotec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorvotec.db.pojo.TempHistory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TEMP_HISTORY. greenDAO reads TABLENAME and the columns from Properties, in ordinal
 * order.
 */
public class TempHistoryDao extends AbstractDao<TempHistory, Long> {

	public static final String TABLENAME = "TEMP_HISTORY";

	/**
	 * Ordinal is the column index and the last argument the stored column name, matching
	 * createTable.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property HistoryId = new Property(1, String.class, "historyId", false, "HISTORY_ID");
		public final static Property MemberId = new Property(2, String.class, "memberId", false, "MEMBER_ID");
		public final static Property EnvirementTemp = new Property(3, Float.class, "envirementTemp", false, "ENVIREMENT_TEMP");
		public final static Property TargetTemp = new Property(4, Float.class, "targetTemp", false, "TARGET_TEMP");
		public final static Property Note = new Property(5, String.class, "note", false, "NOTE");
		public final static Property Arg1 = new Property(6, String.class, "arg1", false, "ARG1");
		public final static Property Device = new Property(7, Integer.class, "device", false, "DEVICE");
		public final static Property Target = new Property(8, Integer.class, "target", false, "TARGET");
		public final static Property CreateTime = new Property(9, java.util.Date.class, "createTime", false, "CREATE_TIME");
	}

	public TempHistoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db) {
		// DaoFactory runs this on every open; IF NOT EXISTS leaves an existing table and its
		// columns as they are, and CREATE_TIME holds epoch milliseconds.
		db.execSQL("CREATE TABLE IF NOT EXISTS TEMP_HISTORY (_id INTEGER PRIMARY KEY, HISTORY_ID TEXT,"
				+ " MEMBER_ID TEXT, ENVIREMENT_TEMP REAL, TARGET_TEMP REAL, NOTE TEXT, ARG1 TEXT,"
				+ " DEVICE INTEGER, TARGET INTEGER, CREATE_TIME INTEGER)");
	}

	@Override
	protected TempHistory readEntity(Cursor cursor, int offset) {
		TempHistory entity = new TempHistory();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/**
	 * With offset 0, TARGET_TEMP is column 4 and CREATE_TIME column 9; a NULL column reads as a
	 * null field.
	 */
	@Override
	protected void readEntity(Cursor cursor, TempHistory entity, int offset) {
		entity.setId(DaoFactory.getLong(cursor, offset));
		entity.setHistoryId(cursor.getString(offset + 1));
		entity.setMemberId(cursor.getString(offset + 2));
		entity.setEnvirementTemp(DaoFactory.getFloat(cursor, offset + 3));
		entity.setTargetTemp(DaoFactory.getFloat(cursor, offset + 4));
		entity.setNote(cursor.getString(offset + 5));
		entity.setArg1(cursor.getString(offset + 6));
		entity.setDevice(DaoFactory.getInt(cursor, offset + 7));
		entity.setTarget(DaoFactory.getInt(cursor, offset + 8));
		entity.setCreateTime(DaoFactory.getDate(cursor, offset + 9));
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return DaoFactory.getLong(cursor, offset);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, TempHistory entity) {
		// A null id binds as NULL, so SQLite chooses the row id on insert; the Float temperatures
		// go in through bindDouble.
		DaoFactory.bind(stmt, entity.getId(), entity.getHistoryId(), entity.getMemberId(),
				entity.getEnvirementTemp(), entity.getTargetTemp(), entity.getNote(), entity.getArg1(),
				entity.getDevice(), entity.getTarget(), entity.getCreateTime());
	}

	/**
	 * Copies the new row id into the entity, so later updates and deletes address that row.
	 */
	@Override
	protected Long updateKeyAfterInsert(TempHistory entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Both a null entity and one not yet inserted give a null key.
	 */
	@Override
	protected Long getKey(TempHistory entity) {
		return entity == null ? null : entity.getId();
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
