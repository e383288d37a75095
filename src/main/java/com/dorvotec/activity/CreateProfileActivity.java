/*
 * Creates or edits a member profile (nickname, sex, blood type, birthday, avatar) and saves it
 * through a background DatabaseTask. onCreate reads an optional "profile" Member extra, then
 * initViews binds the views and fillData fills them from that member or from defaults. Clicks open
 * bottom popup pickers or an image source dialog, and the picked values live in sexIndex,
 * bloodTypeIndex, birthday and avatarPath. btn_save then builds a new Member from those fields,
 * and the task reports back to onTaskFinished, which closes the screen with RESULT_OK.
 */
package com.dorvotec.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvotec.R;
import com.dorvotec.db.pojo.Member;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.utils.DateUtils;
import com.dorvotec.utils.DeviceInfoUtil;
import com.dorvotec.utils.ImageOptionsUtil;
import com.dorvotec.utils.ImagePickUtil;
import com.dorvotec.utils.InputValidator;
import com.dorvotec.utils.KeyboardUtil;
import com.dorvotec.utils.ToastUtil;
import com.dorvotec.widgets.DatePickerView;
import com.dorvotec.widgets.StringPickerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class CreateProfileActivity extends BaseActivity implements View.OnClickListener, TaskCallback {
	
	private EditText nicknameInput;
	private ImageView nicknameClear;
	
	private TextView saveButton;
	private ImageView avatarView;

	private TextView sexLabel;
	
	private TextView bloodTypeLabel;
	private TextView birthdayView;
	
	// ====
	
	/** @Description 控制器 */
	PopupWindow datePopup;
	PopupWindow sexPopup;
	PopupWindow bloodPopup;
	
	/** @Description 显示器 */
	DatePickerView datePicker;
	StringPickerView sexPicker;
	StringPickerView bloodPicker;
	
	// ====
	private Member profile;
	
	/**
	 * Indices into sexNames and bloodTypeNames. They must stay within those arrays, because
	 * fillData indexes the arrays with them directly.
	 */
	int sexIndex = 0;
	int bloodTypeIndex = 0;
	Date birthday = new Date();
	
	private String[] sexNames;
	private String[] bloodTypeNames;
	private String avatarPath;
	
	// 选择日期
	private void showDatePicker(TextView targetView, Date current) {
		if(datePopup == null) {
			datePicker = new DatePickerView(activity, current);
			datePicker.setHideBottomListener(new DismissDialogListener(this));
			datePicker.setFinishBottomListener(new DateSelectListener(this, targetView));
			datePicker.setPickNumChangeListener(new DateChangeListener(this, targetView));
			
			datePopup = new PopupWindow(datePicker, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// PopupWindow only dismisses on outside touches when a background is set, hence the
			// empty drawable.
			datePopup.setBackgroundDrawable(new BitmapDrawable());
			datePopup.setOutsideTouchable(true);
			datePopup.setFocusable(true);
		}else {
			datePicker.setData(current);
		}
		
		if(datePopup.isShowing()) {
			datePopup.dismiss();
		}else {
			View rootView = activity.findViewById(R.id.root_layout);
			datePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		}
	}
	
	// 选择选项
	private void showOptionPicker(TextView targetView, String[] options, int current) {

		if(sexPopup == null) {
			sexPicker = new StringPickerView(activity, options, current);
			sexPopup = new PopupWindow(sexPicker, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			sexPopup.setBackgroundDrawable(new BitmapDrawable());
			sexPopup.setOutsideTouchable(true);
			sexPopup.setFocusable(true);
		}else {
			sexPicker.setOptions(options, current);
		}
		
		sexPicker.setHideBottomListener(new DismissPickerListener(this));
		sexPicker.setFinishBottomListener(new PositionSelectListener(this, targetView));
		sexPicker.setPickNumChangeListener(new PickerItemListener(this, targetView));
		
		if(sexPopup.isShowing()) {
			sexPopup.dismiss();
		}else {
			View rootView = activity.findViewById(R.id.root_layout);
			sexPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		}
		
	}

	// 选择选项
	private void showBloodTypePicker(TextView targetView, String[] options, int current) {

		if(bloodPopup == null) {
			bloodPicker = new StringPickerView(activity, options, current);
			bloodPopup = new PopupWindow(bloodPicker, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			bloodPopup.setBackgroundDrawable(new BitmapDrawable());
			bloodPopup.setOutsideTouchable(true);
			bloodPopup.setFocusable(true);
		}else {
			bloodPicker.setOptions(options, current);
		}
		
		bloodPicker.setHideBottomListener(new DialogDismissListener(this));
		bloodPicker.setFinishBottomListener(new PickerConfirmListener(this, targetView));
		bloodPicker.setPickNumChangeListener(new PickerChangeListener(this, targetView));
		
		if(bloodPopup.isShowing()) {
			bloodPopup.dismiss();
		}else {
			View rootView = activity.findViewById(R.id.root_layout);
			bloodPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		}
		
	}
	
	// 加载头像
	private void loadAvatar(String avatarLocal, String avatarUrl) {
		avatarPath = avatarLocal;
		boolean loaded = false;
		if(!DeviceInfoUtil.isNullOrEmpty(avatarLocal)) {
			File file = new File(avatarLocal);
			if(file.exists()) {
				loaded = true;
				ImageLoader.getInstance().displayImage("file://" + avatarLocal, avatarView, ImageOptionsUtil.getDefaultOptions());
			}
		}
		
		if(!loaded) {
			if(!DeviceInfoUtil.isNullOrEmpty(avatarUrl)) {
				ImageLoader.getInstance().displayImage(avatarUrl, avatarView, ImageOptionsUtil.getDefaultOptions());
			}else {
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.member_avatar_default, avatarView, ImageOptionsUtil.getDefaultOptions());
			}
		}
	}
	
	private void initViews() {
		titleView.setText(getString(R.string.send_register_info));
		
		nicknameClear = (ImageView) findViewById(R.id.btn_nickname_clear);
		
		nicknameInput = (EditText) findViewById(R.id.edit_nickname);
		nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		nicknameInput.addTextChangedListener(new ProfileNicknameWatcher(this, nicknameInput, nicknameClear));
		
		// Its clicks go to the btn_save branch.
		saveButton = (TextView) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
		
		sexLabel = (TextView) findViewById(R.id.text_sex);
		bloodTypeLabel = (TextView) findViewById(R.id.text_birth);
		birthdayView = (TextView) findViewById(R.id.text_birthday);
		
		avatarView = (ImageView) findViewById(R.id.img_avatar);
		
		findViewById(R.id.btn_sex).setOnClickListener(this);
		findViewById(R.id.btn_birth).setOnClickListener(this);
		findViewById(R.id.btn_birthday).setOnClickListener(this);
		findViewById(R.id.btn_avatar).setOnClickListener(this);
		
		avatarView.setOnClickListener(this);
	}
	
	/**
	 * The arrays are loaded before either branch because the label lines at the end index into
	 * them.
	 */
	private void fillData() {
		bloodTypeNames = activity.getResources().getStringArray(R.array.bloodtype_names);
		sexNames = activity.getResources().getStringArray(R.array.sex_names);
		
		if(profile != null) {
			nicknameInput.setText(profile.getNickName());
			sexIndex = profile.getSex();
			bloodTypeIndex = profile.getBloodType();
			birthday = profile.getBirthday();
			
			loadAvatar(profile.getAvatarLocal(), profile.getAvatarWeb());
			
		}else {
			sexIndex = 0;
			bloodTypeIndex = 0;
			
			// With no profile, birthday defaults to ten years before now: opened on a given day,
			// the form shows that same day and month ten years earlier.
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.YEAR, -10);
			birthday = calendar.getTime();
		}
		
		sexLabel.setText(sexNames[sexIndex]);
		bloodTypeLabel.setText(bloodTypeNames[bloodTypeIndex]);
		birthdayView.setText(DateUtils.formatDate(birthday));
	}
	
	// 验证输入
	private boolean validateNickname() {
		String nickname = nicknameInput.getText().toString();
		if(!InputValidator.isValidNickname(nickname)) {
			ToastUtil.show(activity, activity.getString(R.string.nickname_length_tip));
			return false;
		}
		return true;
	}

	@Override
	public void onTaskFinished(TaskResult result) {
		// Only operation 1, the save started from onClick, is handled; any other code is ignored.
		switch(result.operation) {
		case 1:
			ToastUtil.show(activity, activity.getString(R.string.data_save_success));
			// RESULT_OK tells the screen that started this one that the member was saved.
			setResult(RESULT_OK);
			// 保存完成后关闭页面
			activity.finish();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Canceled picks are ignored. A resolved path replaces the avatar, and the empty URL makes
		// a missing file fall back to the default image.
		if(resultCode == RESULT_OK) {
			String path = ImagePickUtil.resolveImageResult(activity, true, requestCode, data);
			if(path != null) {
				loadAvatar(path, "");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The keyboard is hidden for every click, before the branch.
		KeyboardUtil.hideKeyboard(activity);
		
		switch(v.getId()) {
		case R.id.img_avatar:
		case R.id.btn_avatar:
			ImagePickUtil.showImageSourceDialog(activity);
			break;
		case R.id.btn_birthday:
			// 生日选择器
			showDatePicker(birthdayView, birthday);
			break;
		case R.id.btn_sex:
			// 性别选择器
			showOptionPicker(sexLabel, sexNames, sexIndex);
			break;
		case R.id.btn_birth:
			// 血型选择器
			showBloodTypePicker(bloodTypeLabel, bloodTypeNames, bloodTypeIndex);
			break;
		case R.id.btn_save:
			// 验证输入的合法性
			if(validateNickname()) {
				Member member = new Member();
				member.setNickName(nicknameInput.getText().toString());
				member.setSex(sexIndex);
				member.setBloodType(bloodTypeIndex);
				member.setBirthday(birthday);
				member.setUserId(settings.getString("object_id"));
				// createTime is set to now for both new and edited members.
				member.setCreateTime(new Date());
				member.setAvatarLocal(avatarPath);
				
				// Editing keeps the existing id and memberId, so the saved Member carries the same
				// identity. A new profile gets a random UUID string as its memberId.
				if(profile != null) {
					member.setId(profile.getId());
					member.setMemberId(profile.getMemberId());
				}else {
					member.setMemberId(UUID.randomUUID().toString());
				}
				// 后台保存成员资料
				new DatabaseTask(activity, 1, this).execute(member);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_edit);
		
		profile = (Member) getIntent().getSerializableExtra("profile");
		
		initViews();
		fillData();
	}
	
}
