/*
 * Shows the member list page in a plain activity using helpers from TemperatureCircleFragmentTest,
 * seeds members and readings through the DaoSession, and counts current-member-changed broadcasts
 * recorded by the application shadow. Choosing a member writes current_memberId and sends a change
 * broadcast; a long press opens a dialog whose items edit the member or delete them with their
 * readings.
 */
package com.dorvotec.fragment;

import static com.dorvotec.fragment.TemperatureCircleFragmentTest.show;
import static com.dorvotec.fragment.TemperatureCircleFragmentTest.text;
import static com.dorvotec.fragment.TemperatureCircleFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.dorvotec.R;
import com.dorvotec.activity.CreateProfileActivity;
import com.dorvotec.db.DaoFactory;
import com.dorvotec.db.DaoSession;
import com.dorvotec.db.pojo.Member;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.utils.PreferenceHelper;
import com.project.common.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberListFragmentTest {

	final Application app = RuntimeEnvironment.getApplication();
	final PreferenceHelper settings = PreferenceHelper.getInstance(app);
	final DaoSession db = DaoFactory.getDaoSession(app);

	/**
	 * The current id is written before the page is shown because the page reads it while loading;
	 * the wait covers the load finishing off the main thread.
	 */
	MemberListFragment open(String currentId, String shownName) throws InterruptedException {
		settings.putString("current_memberId", currentId);
		MemberListFragment page = show(new MemberListFragment());
		waitUntil(() -> shownName.equals(text(page, R.id.nickName)));
		return page;
	}

	void add(String memberId, String name) {
		Member m = new Member();
		m.setMemberId(memberId);
		m.setNickName(name);
		m.setSex(1);
		db.getMemberDao().insert(m);
	}

	/**
	 * Counts every current-member-changed broadcast sent so far in the test.
	 */
	int changes() {
		int n = 0;
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("com.dorvotec.ACTION_CURRENT_MEMBER_CHANGED".equals(i.getAction()))
				n++;
		return n;
	}

	static ListView list(MemberListFragment page) {
		return (ListView) page.getView().findViewById(R.id.memberlist);
	}

	/**
	 * Taps an item of the latest dialog's list, passing the index as both position and id.
	 */
	static void choose(int item) {
		((ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.base_lv)).performItemClick(null, item, item);
	}

	@Test
	public void emptyListGetsOneDefaultMemberWhoIsChosen() throws Exception {
		// With no current member and no rows, the page creates one member named "Me" and makes it
		// current.
		open("", "Me");
		List<Member> all = db.getMemberDao().loadAll();
		assertEquals(1, all.size());
		assertEquals(all.get(0).getMemberId(), settings.getString("current_memberId"));
		// The default birthday lies two years before the current year.
		assertEquals(new Date().getYear() - 2, all.get(0).getBirthday().getYear());
		// Creating and choosing the default member sends one change.
		assertEquals(1, changes());
	}

	@Test
	public void savedMemberIsShownAndATapChoosesAnother() throws Exception {
		add("A", "Ann");
		add("B", "Bob");
		MemberListFragment page = open("B", "Bob");
		ListView list = list(page);
		// A fresh row view from the adapter is clicked, which chooses Ann.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("Ann", text(page, R.id.nickName));
		assertEquals("A", settings.getString("current_memberId"));
		// Opening on Bob counted one change and the tap another.
		assertEquals(2, changes());
	}

	@Test
	public void longPressEditsOrDeletesTheMemberAndTheirReadings() throws Exception {
		add("A", "Ann");
		add("B", "Bob");
		db.getTempHistoryDao().insert(new TempHistory("h1", "A", 25f, 36f, null, null, 0, 0, new Date()));
		db.getTempHistoryDao().insert(new TempHistory("h2", "B", 25f, 36f, null, null, 0, 0, new Date()));
		MemberListFragment page = open("A", "Ann");
		ListView list = list(page);

		// Long press on Ann's row; item 0 of the dialog edits.
		list.getAdapter().getView(0, null, list).performLongClick();
		choose(0);
		// The edit starts CreateProfileActivity for a result, with the member as the serializable
		// "profile" extra.
		Intent edit = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
		assertEquals(CreateProfileActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("A", ((Member) edit.getSerializableExtra("profile")).getMemberId());

		// Item 1 asks to delete and item 0 of the following dialog confirms.
		list.getAdapter().getView(0, null, list).performLongClick();
		choose(1);
		// After the delete the page shows Bob; A's reading goes with A and B's h2 is kept.
		choose(0);
		waitUntil(() -> "Bob".equals(text(page, R.id.nickName)));
		assertEquals(1, db.getMemberDao().loadAll().size());
		assertEquals("h2", db.getTempHistoryDao().loadAll().get(0).getHistoryId());
		assertEquals(1, db.getTempHistoryDao().loadAll().size());
	}
}
