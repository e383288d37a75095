/*
 * Runs DatabaseTask operations by integer code and checks the data handed to the callback. As used
 * here, 1 saves a member, 2 lists members, 3 finds one by memberId, 4 saves a list, 5 deletes a
 * member with its readings, 16 saves a reading, 18 saves a list of readings and 19 queries
 * history. run blocks on the task's get() and then idles the main looper, where the callback is
 * delivered. deleteMember is also called directly to check that a failing delete leaves no open
 * transaction.
 */
package com.dorvotec.dbtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dorvotec.db.DaoFactory;
import com.dorvotec.db.pojo.Member;
import com.dorvotec.db.pojo.TempHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTaskTest {

	/**
	 * Context each task is built with.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Runs one operation and returns the data its callback got on the main thread. */
	Object run(int operation, Object... params) throws Exception {
		// One-element array so the anonymous callback can hand back its result.
		final TaskResult[] out = new TaskResult[1];
		new DatabaseTask(activity, operation, new TaskCallback() {
			public void onTaskFinished(TaskResult result) {
				out[0] = result;
			}
		}).execute(params).get();
		// get() only waits for the background work; the callback is queued on the main looper and
		// runs here.
		shadowOf(Looper.getMainLooper()).idle();
		// The result carries the operation code it was made for.
		assertEquals(operation, out[0].operation);
		return out[0].data;
	}

	static Member member(String memberId, String name) {
		Member m = new Member();
		m.setMemberId(memberId);
		m.setNickName(name);
		m.setSex(1);
		// A birthday one day after the epoch checks that the date round-trips exactly.
		m.setBirthday(new Date(86400000L));
		return m;
	}

	static TempHistory reading(String historyId, String memberId, long time) {
		return new TempHistory(historyId, memberId, 25.5f, 36.6f, null, null, 0, 0, new Date(time));
	}

	static List<String> ids(Object histories) {
		List<String> ids = new ArrayList<String>();
		for (TempHistory h : (List<TempHistory>) histories)
			ids.add(h.getHistoryId());
		return ids;
	}

	@Test
	public void membersAreSavedReplacedFoundAndDeletedWithTheirReadings() throws Exception {
		Member a = member("A", "Ann");
		// Saving a new member fills its id; saving the same object again replaces the row, as the
		// count of two after adding B shows.
		assertEquals(true, run(1, a));
		assertNotNull(a.getId());
		a.setNickName("Anna");
		assertEquals(true, run(1, a));
		assertEquals(true, run(4, Arrays.asList(member("B", "Bob"))));

		List<Member> all = (List<Member>) run(2);
		assertEquals(2, all.size());
		Member found = (Member) run(3, "A");
		assertEquals(a.getId(), found.getId());
		assertEquals("Anna", found.getNickName());
		assertEquals(Integer.valueOf(1), found.getSex());
		assertEquals(new Date(86400000L), found.getBirthday());
		assertNull(found.getHeight());
		assertNull(run(3, "nobody"));

		assertEquals(true, run(16, reading("h1", "A", 1000)));
		assertEquals(true, run(18, Arrays.asList(reading("h2", "A", 2000), reading("h3", "B", 3000))));
		// Deleting A also removes A's readings h1 and h2; only B's h3 is left for the query
		// without parameters.
		assertEquals(true, run(5, "A"));
		assertEquals(1, ((List<Member>) run(2)).size());
		assertNull(run(3, "A"));
		assertEquals(Arrays.asList("h3"), ids(run(19)));
	}

	@Test
	public void failedDeleteEndsItsTransaction() throws Exception {
		run(1, member("A", "Ann"));
		SQLiteDatabase db = DaoFactory.getDaoSession(activity).getDatabase();
		// stands in for a disk that fails the second delete
		db.execSQL("CREATE TRIGGER fail BEFORE DELETE ON TEMP_HISTORY BEGIN SELECT RAISE(ABORT, 'disk I/O error'); END");
		// The trigger makes any delete on TEMP_HISTORY abort with an error, so the delete of A's
		// reading fails.
		run(16, reading("h1", "A", 1000));
		// Called directly on the test thread; it must report false and close its transaction, and
		// the member row must still be there.
		assertFalse(new DatabaseTask(activity, 5, null).deleteMember(activity, "A"));
		assertFalse(db.inTransaction());
		assertEquals(1, ((List<Member>) run(2)).size());
	}

	@Test
	public void historyIsQueriedByMemberAndDateWindowInBothOrders() throws Exception {
		run(18, Arrays.asList(reading("h2", "A", 2000), reading("h1", "A", 1000),
				reading("h3", "A", 3000), reading("b1", "B", 1500)));

		// Readings come back by create time ascending whatever order they were inserted in.
		assertEquals(Arrays.asList("h1", "h2", "h3"), ids(run(19, "A")));
		// the start is inclusive, the end exclusive
		assertEquals(Arrays.asList("h2"), ids(run(19, "A", new Date(2000), new Date(3000))));
		// Null member means all members, start 1500 with no end, and order flag 1 gives
		// descending: h3 at 3000, h2 at 2000, b1 at 1500 since the start is inclusive, while h1 at
		// 1000 is left out.
		assertEquals(Arrays.asList("h3", "h2", "b1"), ids(run(19, null, new Date(1500), null, 1)));
		TempHistory h = ((List<TempHistory>) run(19, "A")).get(0);
		// Temperature and create time survive the round trip.
		assertEquals(36.6f, h.getTargetTemp(), 0.001f);
		assertEquals(new Date(1000), h.getCreateTime());
	}
}
