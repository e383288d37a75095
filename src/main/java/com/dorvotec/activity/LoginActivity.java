/*
 * Signs a user in with email and password. onClick validates both fields, then login shows the
 * loading dialog and calls logInInBackground, whose outcome goes to a LoginResultCallback holding
 * this activity. The register and forgot-password buttons open RegistActivity and
 * ForgetPasswordActivity.
 */
package com.dorvotec.activity;

import android.content.Intent;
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

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText emailInput;
	private EditText passwordInput;
	private ImageView emailClear;
	private ImageView passwordClear;
	
	private TextView loginButton;
	private TextView registerButton;
	private TextView forgetButton;
	
	// 登录
	private void login(String email, String password) {
		loadingDialog.show();
		
		// Any cached session is logged out first, so a failed attempt does not leave the previous
		// user signed in.
		AVUser.logOut();
		AVUser.logInInBackground(email, password, new LoginResultCallback(this));
	}
	
	private void initViews() {
		titleView.setText(getString(R.string.app_name));
		
		emailClear = (ImageView) findViewById(R.id.btn_email_clear);
		passwordClear = (ImageView) findViewById(R.id.btn_password_clear);
		
		emailInput = (EditText) findViewById(R.id.edit_email);
		// Both fields are capped at 50 characters, the same cap the other account screens use.
		emailInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		// Each field gets its own watcher instance, bound to that field and its clear button.
		emailInput.addTextChangedListener(new LoginTextWatcher(this, emailInput, emailClear));
		
		passwordInput = (EditText) findViewById(R.id.edit_password);
		passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		passwordInput.addTextChangedListener(new LoginTextWatcher(this, passwordInput, passwordClear));
		
		loginButton = (TextView) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		
		registerButton = (TextView) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);
		
		forgetButton = (TextView) findViewById(R.id.btn_forget_password);
		forgetButton.setOnClickListener(this);
	}
	
	/**
	 * Checks the email first and stops at the first failure, so only one toast shows. Returns true
	 * only when both checks pass.
	 */
	private boolean validateInput() {
		String email = emailInput.getText().toString();
		String password = passwordInput.getText().toString();
		
		if(!InputValidator.isValidEmail(email)) {
			ToastUtil.show(this, activity.getString(R.string.error_email));
		}else if(!InputValidator.isValidPassword(password)) {
			ToastUtil.show(this, activity.getString(R.string.error_password));
		}else {
			return true;
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_login:
			KeyboardUtil.hideKeyboard(activity);
			
			// 验证邮箱账号和密码
			if(validateInput()) {
				login(emailInput.getText().toString(), passwordInput.getText().toString());
			}
			
			break;
		case R.id.btn_register:
			startActivity(new Intent(this, RegistActivity.class));
			break;
		case R.id.btn_forget_password:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		initViews();
	}
}
