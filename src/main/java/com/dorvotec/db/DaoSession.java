/*
 * Groups the two DAOs built over one database, each with a DaoConfig read from its DAO class, so
 * callers reach both through the session DaoFactory hands out.
 */
package com.dorvotec.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The DAOs of one open database; getDatabase comes from AbstractDaoSession.
 */
public class DaoSession extends AbstractDaoSession {

	private final MemberDao memberDao;
	private final TempHistoryDao tempHistoryDao;

	public DaoSession(SQLiteDatabase db) {
		super(db);
		memberDao = new MemberDao(new DaoConfig(db, MemberDao.class), this);
		tempHistoryDao = new TempHistoryDao(new DaoConfig(db, TempHistoryDao.class), this);
	}

	public MemberDao getMemberDao() {
		return memberDao;
	}

	public TempHistoryDao getTempHistoryDao() {
		return tempHistoryDao;
	}
}
