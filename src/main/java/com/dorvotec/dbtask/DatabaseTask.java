package com.dorvotec.dbtask;

import de.greenrobot.dao.query.QueryBuilder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.dorvotec.db.DaoFactory;
import com.dorvotec.db.DaoSession;
import com.dorvotec.db.MemberDao;
import com.dorvotec.db.TempHistoryDao;
import com.dorvotec.db.pojo.Member;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.utils.ToastUtil;
import com.dorvotec.widgets.LoadingDialog;

import java.security.InvalidParameterException;
import java.util.Date;
import java.util.List;

/**
 * Runs one database operation, chosen by a numeric code, off the UI thread. A LoadingDialog is
 * shown from onPreExecute until the result reaches the callback. Codes are: 1 save member, 2 load
 * all, 3 find by id, 4 save list, 5 delete a member and its history, 16 save history, 18 save
 * history list, 19 query history. Any other code returns a result with null data.
 */
public class DatabaseTask extends AsyncTask {
	private final static String TAG = DatabaseTask.class.getName();

	private Context context;
	private int operation; // operation to be performed
	private TaskCallback callback;
	private LoadingDialog progressDialog;

	public DatabaseTask(Context context, int operation, TaskCallback callback) {
		this.context = context;
		this.operation = operation;
		this.callback = callback;
		progressDialog = new LoadingDialog(context);
	}

	/**
	 * This method runs in the AsyncTask thread, it starts the requested
	 * operation.
	 * 
	 * @param params
	 *            Parameters for this operation, as required by each operation
	 * @return Results/data returned by each operation
	 */
	protected TaskResult runOperation(final Object... params) {
		// prepare default result object
		TaskResult result = new TaskResult();
		// The code is echoed so a shared callback can tell which operation finished. data stays
		// null when the single param is null or the code is unknown. For the save and delete
		// codes, a Boolean false means the write failed.
		result.operation = operation;
		// InvalidParameterException is not caught here. When it is thrown, deliverResult does not
		// run for this task.
		switch (operation) {
		case 1: // save member
			// validate parameters
			if (params == null || params.length != 1)
				throw new InvalidParameterException(
						"Invalid parameters, need 1 param.");
			// add new member into database
			Member member = (Member) params[0];
			if (member != null) {
				result.data = saveMember(context, member);
			}
			break;

		case 2: // load all members
			result.data = loadAllMembers(context);
			break;

		case 3: // find member by id
			// validate parameters
			if (params == null || params.length != 1)
				throw new InvalidParameterException(
						"Invalid parameters, need 1 param.");
			String memberId = (String) params[0];
			// query member by id from database
			if (memberId != null) {
				result.data = findMember(context, memberId);
			}
			break;

		case 4: // save members
			if (params == null || params.length != 1)
				throw new InvalidParameterException(
						"Invalid parameters, need 1 param.");
			// add member list into database
			if (params[0] != null) {
				List<Member> members = (List<Member>) params[0];
				result.data = saveMembers(context, members);
			}
			break;

		case 5: // delete member by id
			if (params == null || params.length != 1)
				throw new InvalidParameterException(
						"Invalid parameters, need 1 param.");
			String memberId2Del = (String) params[0];
			// delete specified member
			if (memberId2Del != null) {
				result.data = deleteMember(context, memberId2Del);
			}
			break;

		case 16: // save temperature history
			if (params == null || params.length != 1)
				throw new InvalidParameterException(
						"Invalid parameters, need 1 param.");
			TempHistory tempHistory = (TempHistory) params[0];
			// save temphistory to db
			if (tempHistory != null) {
				result.data = saveHistory(context, tempHistory);
			}
			break;

		case 18: // save temperature histories
			if (params == null || params.length != 1)
				throw new InvalidParameterException(
						"Invalid parameters, need 1 param.");
			// add temphistory list into database
			if (params[0] != null) {
				List<TempHistory> tempHistorys = (List<TempHistory>) params[0];
				result.data = saveHistories(context, tempHistorys);
			}
			break;

		// All params are optional and positional: member id, start date, end date, order. Missing
		// ones stay null or 0, and a null filter is left out of the query.
		case 19: // query histories between dates, ordered by date
			String historyMemberId = null;
			Date startDate = null;
			Date endDate = null;
			int orderBy = 0;
			if (params != null) {
				if (params.length >= 1)
					historyMemberId = (String) params[0];
				if (params.length >= 2)
					startDate = (Date) params[1];
				if (params.length >= 3)
					endDate = (Date) params[2];
				if (params.length >= 4)
					orderBy = (Integer) params[3];
			}
			result.data = queryHistory(context, historyMemberId, startDate, endDate,
					orderBy);
			break;

		default: // do nothing
			break;
		}
		return result;
	}

	/**
	 * This method runs on the main thread (UI thread), not in the AsyncTask's
	 * thread. This method executes after the AsyncTask completes its execution.
	 * The result returned from the task is passed to this method and then we
	 * report it back to the caller.
	 * 
	 * @param result
	 *            Values returned by the task on background thread.
	 */
	protected void deliverResult(final TaskResult result) {
		// The dialog is dismissed before the callback runs, both on the UI thread.
		super.onPostExecute(result);
		// dismiss the progress dialog
		progressDialog.dismiss();

		// perform callback
		if (callback != null) {
			callback.onTaskFinished(result);
		}
	}

	/**
	 * @category Database related operation methods
	 */
	public Member findMember(Context context, String memberId) {
		Member member = null;
		try {
			DaoSession daoSession = DaoFactory.getDaoSession(context);

			// Only the first match is returned when several rows share memberId. The result is
			// null when none match or on error.
			List<Member> members = daoSession.getMemberDao().queryBuilder()
					.where(MemberDao.Properties.MemberId.eq(memberId)).list();
			if (members != null && members.size() > 0) {
				member = members.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return member;
	}

	public boolean saveMember(Context context, Member member) {
		try {
			DaoSession daoSession = DaoFactory.getDaoSession(context);
			// A positive return counts as success; zero or an exception gives false.
			if (daoSession.getMemberDao().insertOrReplace(member) > 0)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public List<Member> loadAllMembers(Context context) {
		List<Member> result = null;
		try {
			DaoSession daoSession = DaoFactory.getDaoSession(context);
			result = daoSession.getMemberDao().queryRaw("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean saveMembers(Context context, List<Member> members) {
		boolean success = true;
		try {
			DaoSession daoSession = DaoFactory.getDaoSession(context);
			// All rows are written in one transaction. The result is false only when an exception
			// is thrown.
			daoSession.getMemberDao().insertOrReplaceInTx(members);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	public boolean deleteMember(Context context, String memberId) {
		boolean success = true;
		SQLiteDatabase db = null;
		try {
			DaoSession daoSession = DaoFactory.getDaoSession(context);
			db = daoSession.getDatabase();
			// The member row and its TEMP_HISTORY rows are deleted together in one transaction.
			db.beginTransaction();
			int memberRows = db.delete("MEMBER",
					MemberDao.Properties.MemberId.columnName + "=?",
					new String[] { memberId });
			// Zero deleted rows still count as success; only an exception gives false.
			ToastUtil.log(TAG, "Delete member result1:" + memberRows);
			int historyRows = db.delete("TEMP_HISTORY",
					TempHistoryDao.Properties.MemberId.columnName + "=?",
					new String[] { memberId });
			ToastUtil.log(TAG, "Delete history result2:" + historyRows);
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
			db.endTransaction();
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
			// A failed delete leaves the transaction open; ending it unmarked rolls it back.
			if (db != null && db.inTransaction())
				db.endTransaction();
		}
		return success;
	}

	public boolean saveHistory(Context context, TempHistory tempHistory) {
		try {
			DaoSession daoSession = DaoFactory.getDaoSession(context);
			if (daoSession.getTempHistoryDao().insertOrReplace(tempHistory) > 0)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean saveHistories(Context context, List<TempHistory> histories) {
		boolean success = true;
		try {
			DaoSession daoSession = DaoFactory.getDaoSession(context);
			daoSession.getTempHistoryDao().insertOrReplaceInTx(histories);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	public List<TempHistory> queryHistory(Context context, String memberId,
			Date startDate, Date endDate, int orderBy) {
		List<TempHistory> dbHistory = null;
		try {
			DaoSession daoSession = DaoFactory.getDaoSession(context);

			QueryBuilder<TempHistory> queryBuilder = daoSession
					.getTempHistoryDao().queryBuilder();
			if (memberId != null)
				queryBuilder.where(TempHistoryDao.Properties.MemberId
						.eq(memberId));
			// filter by start date
			if (startDate != null)
				queryBuilder.where(TempHistoryDao.Properties.CreateTime.ge(startDate));
			// filter by end date
			if (endDate != null)
				queryBuilder.where(TempHistoryDao.Properties.CreateTime.lt(endDate));
			// sort by date
			if (orderBy == 1)
				queryBuilder.orderDesc(TempHistoryDao.Properties.CreateTime);
			else
				queryBuilder.orderAsc(TempHistoryDao.Properties.CreateTime);
			// The result is null on error, which is distinct from an empty list.
			dbHistory = queryBuilder.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dbHistory;
	}

	/**
	 * @category overriden methods.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// params is the varargs array that was handed to execute().
		return runOperation(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((TaskResult) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shown on the UI thread before doInBackground starts.
		progressDialog.show();
	}

}
