/*
 * Maps Member entities to rows of MEMBER for greenDAO. createTable makes the table. bindValues
 * writes an entity's fields through DaoFactory.bind, and readEntity reads them back with
 * DaoFactory's null-aware getters. Four lists must keep the same column order: the Properties
 * ordinals, the CREATE TABLE columns, the readEntity offsets and the bindValues arguments. Adding
 * a field means changing all four.
 */
package com.dorvotec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorvotec.db.pojo.Member;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MEMBER. greenDAO reads TABLENAME and the columns from Properties, in ordinal order.
 */
public class MemberDao extends AbstractDao<Member, Long> {

	public static final String TABLENAME = "MEMBER";

	/**
	 * Ordinal is the column index and the last argument the column name; only Id is marked as the
	 * primary key.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property MemberId = new Property(1, String.class, "memberId", false, "MEMBER_ID");
		public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
		public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
		public final static Property Arg1 = new Property(4, String.class, "arg1", false, "ARG1");
		public final static Property Sex = new Property(5, Integer.class, "sex", false, "SEX");
		public final static Property BloodType = new Property(6, Integer.class, "bloodType", false, "BLOOD_TYPE");
		public final static Property Height = new Property(7, Integer.class, "height", false, "HEIGHT");
		public final static Property Weight = new Property(8, Integer.class, "weight", false, "WEIGHT");
		public final static Property Note = new Property(9, String.class, "note", false, "NOTE");
		public final static Property Birthday = new Property(10, java.util.Date.class, "birthday", false, "BIRTHDAY");
		public final static Property CreateTime = new Property(11, java.util.Date.class, "createTime", false, "CREATE_TIME");
		public final static Property AvatarLocal = new Property(12, String.class, "avatarLocal", false, "AVATAR_LOCAL");
		public final static Property AvatarWeb = new Property(13, String.class, "avatarWeb", false, "AVATAR_WEB");
	}

	public MemberDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db) {
		// IF NOT EXISTS lets DaoFactory run this on every open, and an existing table keeps its
		// old columns; _id INTEGER PRIMARY KEY is SQLite's row id, and dates are stored as INTEGER
		// milliseconds.
		db.execSQL("CREATE TABLE IF NOT EXISTS MEMBER (_id INTEGER PRIMARY KEY, MEMBER_ID TEXT, USER_ID TEXT,"
				+ " NICK_NAME TEXT, ARG1 TEXT, SEX INTEGER, BLOOD_TYPE INTEGER, HEIGHT INTEGER, WEIGHT INTEGER,"
				+ " NOTE TEXT, BIRTHDAY INTEGER, CREATE_TIME INTEGER, AVATAR_LOCAL TEXT, AVATAR_WEB TEXT)");
	}

	@Override
	protected Member readEntity(Cursor cursor, int offset) {
		Member entity = new Member();
		readEntity(cursor, entity, offset);
		return entity;
	}

	/**
	 * offset is the cursor index of the first MEMBER column, so with offset 0 SEX is column 5 and
	 * AVATAR_WEB column 13; numeric and date columns come back null when the row holds NULL.
	 */
	@Override
	protected void readEntity(Cursor cursor, Member entity, int offset) {
		entity.setId(DaoFactory.getLong(cursor, offset));
		entity.setMemberId(cursor.getString(offset + 1));
		entity.setUserId(cursor.getString(offset + 2));
		entity.setNickName(cursor.getString(offset + 3));
		entity.setArg1(cursor.getString(offset + 4));
		entity.setSex(DaoFactory.getInt(cursor, offset + 5));
		entity.setBloodType(DaoFactory.getInt(cursor, offset + 6));
		entity.setHeight(DaoFactory.getInt(cursor, offset + 7));
		entity.setWeight(DaoFactory.getInt(cursor, offset + 8));
		entity.setNote(cursor.getString(offset + 9));
		entity.setBirthday(DaoFactory.getDate(cursor, offset + 10));
		entity.setCreateTime(DaoFactory.getDate(cursor, offset + 11));
		entity.setAvatarLocal(cursor.getString(offset + 12));
		entity.setAvatarWeb(cursor.getString(offset + 13));
	}

	/**
	 * The key is the _id column found at offset, null when it is NULL.
	 */
	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return DaoFactory.getLong(cursor, offset);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Member entity) {
		// A null id binds as NULL, so an insert lets SQLite pick the row id.
		DaoFactory.bind(stmt, entity.getId(), entity.getMemberId(), entity.getUserId(),
				entity.getNickName(), entity.getArg1(), entity.getSex(), entity.getBloodType(),
				entity.getHeight(), entity.getWeight(), entity.getNote(), entity.getBirthday(),
				entity.getCreateTime(), entity.getAvatarLocal(), entity.getAvatarWeb());
	}

	/**
	 * Writes the id SQLite assigned back into the entity, so later updates and deletes find the
	 * row.
	 */
	@Override
	protected Long updateKeyAfterInsert(Member entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * Both a null entity and one not yet inserted give a null key.
	 */
	@Override
	protected Long getKey(Member entity) {
		return entity == null ? null : entity.getId();
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
