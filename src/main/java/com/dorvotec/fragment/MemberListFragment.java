/*
 * Shows the members stored in the database as a list, with a header for the selected member, and
 * lets the user add, select, edit or delete members. onCreate sets the activity and settings and
 * registers a sync receiver; onActivityCreated builds the views and starts a database load, whose
 * result arrives in onTaskFinished. Taps select a member and long presses open an edit or delete
 * dialog. Successful saves, edits and deletes reload the list. The selected member's id is kept in
 * settings under current_memberId and announced by broadcast.
 */
package com.dorvotec.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvotec.R;
import com.dorvotec.activity.CreateProfileActivity;
import com.dorvotec.db.pojo.Member;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.main.BaseFragment;
import com.dorvotec.utils.DeviceInfoUtil;
import com.dorvotec.utils.ImageOptionsUtil;
import com.dorvotec.utils.PreferenceHelper;
import com.dorvotec.utils.ToastUtil;
import com.project.common.ui.dialog.ChoiceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * list all members in database
 */
public class MemberListFragment extends BaseFragment implements OnClickListener, TaskCallback, ItemActionListener {

	private View rootView;

	/**
	 * avatar of selected member
	 */
	private ImageView avatarView;

	/**
	 * sex icon of selected member
	 */
	private ImageView sexIcon;

	/**
	 * name text of selected member
	 */
	private TextView nameText;

	private ListView memberList;

	private List<Member> members;

	private MemberAdapter adapter;
	
	/**
	 * Set when the first empty load starts creating a default member, so a later empty load does
	 * not create another; nothing resets it.
	 */
	private boolean creatingDefault;
	
	/**
	 * Reloads the list when member sync completes; registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver syncReceiver = new SyncReceiver(this);

	private void initViews() {
		rootView.findViewById(R.id.addBtnLayout).setOnClickListener(this);
		memberList = (ListView) rootView.findViewById(R.id.memberlist);
		avatarView = (ImageView) rootView.findViewById(R.id.avatar);

		sexIcon = (ImageView) rootView.findViewById(R.id.sexIcon);
		nameText = (TextView) rootView.findViewById(R.id.nickName);

		members = new ArrayList<Member>();
		adapter = new MemberAdapter(this, activity, members);
		adapter.setItemListener(this);
		memberList.setAdapter(adapter);

		loadMembers();
	}
	
	/**
	 * Sex 0 shows the male icon, 1 shows the female icon, and null or any other value shows the
	 * no-info icon.
	 */
	void setSexIcon(ImageView imageView, Integer sex) {
		if (sex != null) {
			switch (sex) {
			case 0:
				imageView.setImageResource(R.drawable.icon_male);
				break;
			case 1:
				imageView.setImageResource(R.drawable.icon_female);
				break;
			default:
				imageView.setImageResource(R.drawable.icon_noinfo);
				break;
			}
		}else {
			imageView.setImageResource(R.drawable.icon_noinfo);
		}
	}
	
	final void loadAvatar(ImageView imageView, String avatarLocal, String avatarWeb){
		boolean loaded = false;
		// A local path is used only if it is not null or empty and the file is on disk.
		// Otherwise loading falls through to the web URL.
		if (!DeviceInfoUtil.isNullOrEmpty(avatarLocal)) {
			File file = new File(avatarLocal);
			if (file.exists()) {
				ImageLoader.getInstance().displayImage("file://" + avatarLocal, imageView, ImageOptionsUtil.getDefaultOptions());
				loaded = true;
			}
		}
		
		if (!loaded){
			if (!DeviceInfoUtil.isNullOrEmpty(avatarWeb)) {
				ImageLoader.getInstance().displayImage(avatarWeb, imageView, ImageOptionsUtil.getDefaultOptions());
			} else {
				// With no usable local file and no web URL, for example an empty local path and a
				// null URL, the placeholder drawable is shown.
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_placeholder, imageView, ImageOptionsUtil.getDefaultOptions());
			}
		}
	}

	/**
	 * Item 0 is edit and item 1 is delete, matching the choice indexes that MemberEditListener
	 * checks.
	 */
	private void showMemberOptions(final Member member) {
		List<String> itemList = new ArrayList<String>();
		itemList.add(activity.getResources().getString(R.string.action_edit_profile));
		itemList.add(activity.getResources().getString(R.string.action_delete));

		String title = activity.getString(R.string.choice_title, member.getNickName());
		ChoiceDialog.show(activity, title, itemList, true, true, new MemberEditListener(this, member));
	}
	
	/**
	 * Operation 2 loads the members; the list arrives in onTaskFinished case 2.
	 */
	final void loadMembers(){
		DatabaseTask task = new DatabaseTask(activity, 2, this);
		task.execute();
	}
	
	/**
	 * Opens a second dialog with a single delete item, so the delete runs only after this
	 * confirmation.
	 */
	final void confirmDelete(final Member member){
		List<String> itemList = new ArrayList<String>();
		itemList.add(activity.getString(R.string.action_delete));

		String title = activity.getString(R.string.message_delete_member, member.getNickName());
		ChoiceDialog.show(activity, title, itemList, true, true, new MemberDeleteListener(this, member));
	}
	
	/**
	 * Builds a member named from the self string, with sex and blood type 0, a birthday two years
	 * before now, the user id from settings, an empty local avatar and a random UUID as its id. It
	 * saves the member with operation 1; a true result reloads the list.
	 */
	private void createDefaultMember() {
		Member member = new Member();
		member.setNickName(activity.getString(R.string.self));
		member.setSex(0);
		member.setBloodType(0);
		Date birthday = new Date();
		birthday.setYear(birthday.getYear() - 2);
		member.setBirthday(birthday);
		member.setUserId(settings.getString("object_id"));
		member.setCreateTime(new Date());
		member.setAvatarLocal("");
		member.setMemberId(UUID.randomUUID().toString());
		DatabaseTask task = new DatabaseTask(activity, 1, this);
		task.execute(member);
	}

	@Override
	public void onItemAction(int action, int position) {
		ListAdapter adapter = memberList.getAdapter();
		Member member = (Member) adapter.getItem(position);
		if (member == null)
			return;

		// Action 1 comes from a row tap and action 2 from a long press; any other value is
		// ignored.
		switch (action) {
		case 1:
			showMember(member, position);
			break;

		case 2:
			showMemberOptions(member);
			break;

		default:
			break;
		}
	}

	@Override
	public void onTaskFinished(TaskResult result) {
		switch(result.operation){
		case 1:
			if ((Boolean) result.data) {
				loadMembers();
			}
			break;
		case 2:
			// The members field now points at the loaded list; when that list is null or empty, a
			// default member is created once instead.
			members = (List<Member>) result.data;
			if (members != null && members.size() > 0) {
				adapter.setMembers(members);
				adapter.notifyDataSetChanged();
				// select saved one
				String currentMemberId = settings.getString("current_memberId");
				// If no id matches, the first member is selected; this includes the case where no
				// id is saved, because equalsIgnoreCase returns false for null. For example, a
				// saved id at index 3 selects row 3.
				int defPosition = 0;
				for (int i = 0;  i < members.size(); i ++){
					if (members.get(i).getMemberId().equalsIgnoreCase(currentMemberId)){
						defPosition = i;
						break;
					}
				}
				// Showing the selection also stores its id and broadcasts the change again, even
				// when the id is unchanged.
				showMember(members.get(defPosition), defPosition);
			}else{
				// default member
				if (creatingDefault == false) {
					creatingDefault = true;
					createDefaultMember();
				}
			}
			break;
		case 5:
			boolean success = (Boolean) result.data;
			if (success) {
				loadMembers();
			} else {
				ToastUtil.show(activity, activity.getString(R.string.error_operation_failed));
			}
			break;
		}
	}
	
	/**
	 * Fills the header, tags the name text with the position, persists the id under
	 * current_memberId, then broadcasts the current-member change.
	 */
	public void showMember(Member member, int position){
		nameText.setText(member.getNickName());
		nameText.setTag(position);
		setSexIcon(sexIcon, member.getSex());
		loadAvatar(avatarView, member.getAvatarLocal(), member.getAvatarWeb());
		settings.putString("current_memberId", member.getMemberId());
		activity.sendBroadcast(new Intent("com.dorvotec.ACTION_CURRENT_MEMBER_CHANGED"));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Both the add button and the edit choice use request code 1, so either one returning OK
		// reloads the list.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				loadMembers();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addBtnLayout:
			startActivityForResult(new Intent(getActivity(), CreateProfileActivity.class), 1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity and settings are set before registering, because initViews and the task
		// callbacks use both.
		this.activity = getActivity();
		this.settings = PreferenceHelper.getInstance(this.activity);
		
		IntentFilter filter = new IntentFilter("com.dorvotec.ACTION_SYNC_MEMBER_DATA_COMPLETED");
		activity.registerReceiver(syncReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.member_list_fragment, null);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver is removed when the fragment is
		// destroyed.
		activity.unregisterReceiver(syncReceiver);
	}

}
