/*
 * Requests a password-reset email from the backend. onClick checks the typed address with
 * AVUtils.checkEmailAddress, shows the loading dialog and calls requestPasswordResetInBackground,
 * whose outcome goes to a PasswordResetCallback holding this activity. An invalid address only
 * shows a format toast.
 */
package com.dorvotec.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.AVUtils;
import com.dorvotec.R;
import com.dorvotec.utils.KeyboardUtil;
import com.dorvotec.utils.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private ImageView clearButton;
	
	private EditText emailInput;
	
	private TextView submitButton;
	
	private void initViews() {
		titleView.setText(getString(R.string.forget_hint));
		
		clearButton = (ImageView) findViewById(R.id.btn_forget_email_clear);
		emailInput = (EditText) findViewById(R.id.edit_forget_email);
		// Caps the address at 50 characters, the same limit the login email field uses.
		emailInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		emailInput.addTextChangedListener(new ForgetPasswordTextWatcher(this, emailInput, clearButton));
		
		submitButton = (TextView) findViewById(R.id.btn_forget_submit);
		submitButton.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_forget_submit:
			KeyboardUtil.hideKeyboard(activity);
			String email = emailInput.getText().toString();
			
			if(AVUtils.checkEmailAddress(email)) {
				// The dialog is shown before the asynchronous request is started.
				loadingDialog.show();
				AVUser.requestPasswordResetInBackground(email, new PasswordResetCallback(this));
			}else {
				ToastUtil.show(activity, activity.getString(R.string.error_email_format));
			}
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		
		initViews();
	}

}
