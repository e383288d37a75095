/*
 * Collects free-text feedback of 10 to 100 characters and saves it as an "Advice" object in the
 * background, with the base class's loading dialog shown while the save runs. initViews wires the
 * field, counter, clear button and submit button. onClick checks the length and hands the text to
 * submitAdvice, whose result goes to an AdviceSaveCallback holding this activity.
 */
package com.dorvotec.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.dorvotec.utils.KeyboardUtil;
import com.dorvotec.utils.ToastUtil;

public class AdviceActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText inputField;
	private TextView submitButton;
	
	private TextWatcher textWatcher = new AdviceTextWatcher(this);
	
	TextView counterView;
	ImageView clearButton;
	
	// 提交建议
	private void submitAdvice(String content) {
		loadingDialog.show();
		
		//只允许用户读写
		AVObject advice = new AVObject("Advice");
		advice.put("content", content);
		AVUser user = AVUser.getCurrentUser();
		// With no signed-in user, the object is saved without a userId and without the per-user
		// ACL.
		if(user != null) {
			advice.put("userId", user.getObjectId());
			AVACL acl = new AVACL(user);
			advice.setACL(acl);
		}
		
		advice.saveInBackground(new AdviceSaveCallback(this));
	}
	
	/** 初始化界面  */
	private void initViews() {
		titleView.setText(getString(R.string.setting_advice));
		inputField = (EditText) findViewById(R.id.edit_content);
		
		inputField.setHint(activity.getString(R.string.advice_hint));
		inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
		inputField.addTextChangedListener(textWatcher);
		
		counterView = (TextView) findViewById(R.id.text_counter);
		// Starts at 0 of the 100-character cap set by the length filter above.
		counterView.setText("0/100");
		
		clearButton = (ImageView) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(this);
		
		submitButton = (TextView) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_clear:
			// 清除文字
			inputField.setText("");
			break;
		case R.id.btn_submit:
			// 提交信息
			KeyboardUtil.hideKeyboard(activity);
			String content = inputField.getText().toString();
			// Together with the filter, lengths 10 to 100 pass. A 9-character entry shows the
			// length toast, with 10 filled into its format, and nothing is saved.
			if(content != null && content.length() >= 10) {
				submitAdvice(content);
			}else {
				ToastUtil.show(activity, activity.getString(R.string.format_input_length, 10));
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice);
		
		initViews();
	}

}
