/*
 * Registration screen that checks four fields in order and, if all pass, signs up a new user in
 * the background. initViews gives each field a 50-character limit and a RegistTextWatcher that
 * manages its clear icon. Tapping submit hides the keyboard, runs validateInput, and calls
 * register only when it returns true; RegisterCallback receives the server reply.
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

/**
 * 注册
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener{

	// 输入框的消除按钮
	private ImageView usernameClearIcon;
	private ImageView passwordClearIcon;
	private ImageView confirmClearIcon;
	private ImageView emailClearIcon;
	
	// 输入框
	private EditText usernameField;
	private EditText passwordField;
	private EditText confirmField;
	private EditText emailField;
	
	private TextView submitButton;
	
	// 将注册信息保存到服务器
	private void register(String username, String password, String email){
		// 显示等待对话框
		loadingDialog.show();
		//清除用户已存在的信息
		AVUser.logOut();
		//保存新的用户信息
		AVUser user = new AVUser();
		user.setUsername(username);
		user.setPassword(password);
		user.setEmail(email);
		// The signup runs in the background, so the loading dialog is still showing when this
		// returns; the reply goes to RegisterCallback.
		user.signUpInBackground(new RegisterCallback(this));
	}
	
	/**
	 * Needs titleView, which is bound only after setContentView(int) has run, so onCreate calls
	 * this after setContentView.
	 */
	private void initViews(){
		titleView.setText(getString(R.string.title_register));
		
		usernameClearIcon = (ImageView) findViewById(R.id.username_tip_icon);
		passwordClearIcon = (ImageView) findViewById(R.id.password_tip_icon);
		confirmClearIcon = (ImageView) findViewById(R.id.confirm_tip_icon);
		
		usernameField = (EditText) findViewById(R.id.username);
		// Each field caps input at 50 characters, and the filter drops any characters typed beyond
		// that.
		usernameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		usernameField.addTextChangedListener(new RegistTextWatcher(this, 
				usernameField, usernameClearIcon));
		
		passwordField = (EditText) findViewById(R.id.password);
		passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		passwordField.addTextChangedListener(new RegistTextWatcher(this, 
				passwordField, passwordClearIcon));
		
		confirmField = (EditText) findViewById(R.id.confirm);
		confirmField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		confirmField.addTextChangedListener(new RegistTextWatcher(this, 
				confirmField, confirmClearIcon));
		
		emailField = (EditText) findViewById(R.id.email);
		emailClearIcon = (ImageView) findViewById(R.id.email_tip_icon);
		emailField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		emailField.addTextChangedListener(new RegistTextWatcher(this, 
				emailField, emailClearIcon));
		
		submitButton = (TextView) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * Checks stop at the first failure and show one toast for it: username, then both password
	 * fields, then that they match, then email. For example, a password and confirmation that are
	 * each valid but differ reach the mismatch toast.
	 */
	private boolean validateInput(){
		boolean isValid = false;
		
		String username = usernameField.getText().toString();
		String password = passwordField.getText().toString();
		String confirm = confirmField.getText().toString();
		String email = emailField.getText().toString();
		
		// 效验用户名
		if (!InputValidator.isValidUsername(username)){
			ToastUtil.show(activity, activity.getString(R.string.not_valid_username));
			
		// 效验密码
		} else if (!InputValidator.isValidPassword(password) || !InputValidator.isValidPassword(confirm)){
			
			ToastUtil.show(activity, activity.getString(R.string.not_valid_password));
			
			// 效验密码是否一致
		} else if (!password.equals(confirm)){
			
			ToastUtil.show(activity, activity.getString(R.string.password_not_matched));
			
			// 效验 Email
		} else if (!InputValidator.isValidEmail(email)){
			
			ToastUtil.show(activity, activity.getString(R.string.not_valid_email));
			
		} else {
			isValid = true;
		}
		
		return isValid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// 隐藏虚拟键盘
			KeyboardUtil.hideKeyboard(activity);
			if (validateInput()){
				// Values are read again from the fields after validation; the confirm field is not
				// sent.
				register(usernameField.getText().toString(), 
						passwordField.getText().toString(), emailField.getText().toString());
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews so that the header's title view exists.
		setContentView(R.layout.activity_regist);
		
		initViews();
	}
	
}
