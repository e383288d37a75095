/*
 * Checks SyncManager against local rows written through DatabaseTask and cloud rows written
 * directly, each test under a freshly signed-up user. AsyncTask work runs inline and the main
 * looper is idled after each step, so saves, queries and database operations finish and deliver
 * their callbacks before the next line. Results are compared as sorted sets of id plus one field,
 * so order does not matter.
 */
package com.dorvotec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;
import com.dorvotec.db.pojo.Member;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

	/**
	 * Sixty seconds apart; a member's last date decides which copy a merge keeps.
	 */
	static final Date OLD = new Date(1400000000000L), NEW = new Date(1400000060000L);

	final Context context = RuntimeEnvironment.getApplication();
	AVUser user;

	@Before
	public void setUp() {
		// Runs every AsyncTask on the calling thread, so DatabaseTask results are ready once the
		// looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				r.run();
			}
		});
		// The nanoTime suffix gives each test a user name not registered before.
		user = signIn("u" + System.nanoTime());
	}

	@Test
	public void firstSyncUploadsLocalMembersAndReadings() {
		db(4, Arrays.asList(member("m1", "Ann", OLD)));
		db(18, Arrays.asList(history("h1", new Date())));

		assertTrue(SyncManager.startSync(context));
		idle();

		assertEquals(set("m1:Ann"), cloud("Member", "nickName"));
		assertEquals(set("h1:m1"), cloud("TempHistory", "memberId"));
	}

	@Test
	public void laterSyncMergesBothWaysAndNewerMemberWins() {
		db(4, Arrays.asList(member("m1", "local", OLD), member("m2", "local", NEW)));
		db(18, Arrays.asList(history("h1", new Date())));
		// m1 is newer in the cloud and m2 newer locally, so each side wins one member, while both
		// readings should end up on both sides.
		toCloud(member("m1", "cloud", NEW), member("m2", "cloud", OLD), history("h2", new Date()));

		SyncManager.startSync(context);
		idle();

		assertEquals(set("m1:cloud", "m2:local"), cloud("Member", "nickName"));
		assertEquals(set("h1:m1", "h2:m1"), cloud("TempHistory", "memberId"));
		TreeSet<String> local = new TreeSet<String>();
		for (Member m : (List<Member>) db(2))
			local.add(m.getMemberId() + ":" + m.getNickName());
		for (TempHistory h : (List<TempHistory>) db(19))
			local.add(h.getHistoryId());
		assertEquals(set("h1", "h2", "m1:cloud", "m2:local"), local);
	}

	@Test
	public void userDoesNotSeeAnotherUsersRecords() {
		toCloud(member("m1", "Ann", OLD), history("h1", new Date()));
		// The cloud rows carry the first user's ACL, so the second user should neither pull them
		// nor see them.
		signIn("v" + System.nanoTime());

		SyncManager.startSync(context);
		idle();

		assertEquals(0, ((List) db(2)).size());
		assertEquals(0, ((List) db(19)).size());
	}

	@Test
	public void everySyncRoundSignalsCompletion() {
		db(4, Arrays.asList(member("m1", "local", OLD), member("m2", "local", NEW)));
		db(18, Arrays.asList(history("h1", new Date())));
		toCloud(member("m1", "cloud", NEW), member("m2", "cloud", OLD), history("h2", new Date()));
		SyncManager.startSync(context);
		idle();
		// another user's empty cloud takes one step after a round of two
		signIn("v" + System.nanoTime());
		SyncManager.startSync(context);
		idle();
		// both sides now hold the same records, so nothing is copied
		SyncManager.startSync(context);
		idle();

		// Three rounds, each broadcasting one member and one history completion, including the
		// round that copied nothing.
		assertEquals(3, completions("MEMBER"));
		assertEquals(3, completions("HISTORY"));
	}

	int completions(String kind) {
		int count = 0;
		// Counts every broadcast sent during the test whose action names the given kind.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (("com.dorvotec.ACTION_SYNC_" + kind + "_DATA_COMPLETED").equals(intent.getAction()))
				count++;
		return count;
	}

	public static AVUser signIn(String name) {
		AVUser user = new AVUser();
		user.setUsername(name);
		user.setPassword("secret");
		user.setEmail(name + "@example.com");
		// Both callbacks are empty; idle below lets sign-up and log-in finish before the current
		// user is read.
		user.signUpInBackground(new SignUpCallback() {
			public void done(AVException e) {
			}
		});
		AVUser.logInInBackground(name, "secret", new LogInCallback<AVUser>() {
			public void done(AVUser user, AVException e) {
			}
		});
		idle();
		return AVUser.getCurrentUser();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Member member(String id, String name, Date time) {
		// Only the id, name and last date vary; the merge expectations in
		// laterSyncMergesBothWaysAndNewerMemberWins rest on that last date.
		return new Member(id, null, name, null, 1, 1, 170, 60, null, OLD, time, "", null);
	}

	static TempHistory history(String id, Date time) {
		// Every reading belongs to member m1, which is why the cloud rows read as id:m1.
		return new TempHistory(null, id, "m1", 25f, 36.5f, null, null, 1, 1, time);
	}

	static TreeSet<String> set(String... items) {
		return new TreeSet<String>(Arrays.asList(items));
	}

	Object db(int operation, Object... params) {
		// A one-slot array carries the callback's result out; it is filled only because the task
		// runs inline and idle delivers the callback, and stays null otherwise.
		final Object[] data = new Object[1];
		new DatabaseTask(context, operation, new TaskCallback() {
			public void onTaskFinished(TaskResult result) {
				data[0] = result.data;
			}
		}).execute(params);
		idle();
		return data[0];
	}

	/** Saves members and readings straight into the cloud as the signed-in user's. */
	void toCloud(Object... records) {
		List<AVObject> objects = new ArrayList<AVObject>();
		for (Object record : records) {
			AVObject object = new AVObject(record instanceof Member ? "Member" : "TempHistory");
			// The ACL limits each row to the user signed in during setUp.
			object.setACL(new AVACL(user));
			if (record instanceof Member)
				((Member) record).cloneToAVObject(object);
			else
				((TempHistory) record).cloneToAVObject(object);
			objects.add(object);
		}
		AVObject.saveAllInBackground(objects, null);
		idle();
	}

	/** The signed-in user's cloud rows of a class, each as its id and one other field. */
	static TreeSet<String> cloud(String className, final String field) {
		final TreeSet<String> rows = new TreeSet<String>();
		new AVQuery<AVObject>(className).findInBackground(new FindCallback<AVObject>() {
			public void done(List<AVObject> objects, AVException e) {
				for (AVObject object : objects)
					rows.add(object.getString(className.equals("Member") ? "memberId" : "historyId")
							+ ":" + object.getString(field));
			}
		});
		idle();
		return rows;
	}
}
