/*
 * Changes the signed-in user's password. onClick hides the keyboard and runs validateInput, then
 * changePassword sets the new password on the current AVUser and saves it in the background,
 * reporting to a ModifyPasswordCallback holding this activity.
 */
package com.dorvotec.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.dorvotec.utils.InputValidator;
import com.dorvotec.utils.KeyboardUtil;
import com.dorvotec.utils.ToastUtil;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView newPasswordClear;
	private ImageView confirmPasswordClear;
	
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	
	private TextView submitButton;
	
	private void changePassword(String password) {
		AVUser user = AVUser.getCurrentUser();
		// With no current user, no request is sent and no dialog is shown; only the login-expired
		// toast appears.
		if(user != null) {
			loadingDialog.show();
			// setPassword changes only the local user object; the change reaches the backend
			// through the save below.
			user.setPassword(password);
			user.saveInBackground(new ModifyPasswordCallback(this));
		}else {
			ToastUtil.show(activity, activity.getString(R.string.login_expired));
		}
	}
	
	private void initViews() {
		titleView.setText(getString(R.string.modify_password));
		
		newPasswordClear = (ImageView) findViewById(R.id.btn_password_clear);
		confirmPasswordClear = (ImageView) findViewById(R.id.btn_confirm_clear);
		
		newPasswordInput = (EditText) findViewById(R.id.edit_password);
		newPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		newPasswordInput.addTextChangedListener(new ModifyPasswordTextWatcher(this, newPasswordInput, newPasswordClear));
		
		confirmPasswordInput = (EditText) findViewById(R.id.edit_confirm_password);
		confirmPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		confirmPasswordInput.addTextChangedListener(new ModifyPasswordTextWatcher(this, confirmPasswordInput, confirmPasswordClear));
		
		submitButton = (TextView) findViewById(R.id.btn_modify_submit);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * Both fields must pass isValidPassword before they are compared, so an invalid pair shows the
	 * format error even when the two match. Returns true only when both are valid and equal.
	 */
	private boolean validateInput() {
		String newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		
		// 验证密码合法性
		if(!InputValidator.isValidPassword(newPassword) || !InputValidator.isValidPassword(confirmPassword)) {
			ToastUtil.show(activity, activity.getString(R.string.error_password));
		}else if(!newPassword.equals(confirmPassword)) {
			ToastUtil.show(activity, activity.getString(R.string.error_password_match));
		}else {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_modify_submit:
			KeyboardUtil.hideKeyboard(activity);
			// 提交新密码
			if(validateInput()) {
				// Either field could be passed here, since the two are equal once validation
				// passes.
				changePassword(newPasswordInput.getText().toString());
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		
		initViews();
	}

}
