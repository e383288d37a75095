/*
 * Static help screen: it only inflates the instruction layout and sets its title.
 */
package com.dorvotec.activity;

import android.os.Bundle;

import com.dorvotec.R;

/**
 * @Description 用户说明页
 */
public class InstructionActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instruction);
		
		titleView.setText(activity.getString(R.string.setting_instruction));
	}
}
