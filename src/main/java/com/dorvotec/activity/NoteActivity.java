/*
 * Lets the user type a note of up to 100 characters and returns it to the calling screen. The
 * clear button empties the field; submit puts the text in the "note" extra, sets RESULT_OK and
 * finishes.
 */
package com.dorvotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotec.R;
import com.dorvotec.utils.KeyboardUtil;

public class NoteActivity extends BaseActivity implements View.OnClickListener {
	private EditText noteEdit;
	
	TextView countText;
	ImageView clearButton;
	private TextView confirmButton;
	
	private TextWatcher textWatcher = new NoteTextWatcher(this);
	
	private void initViews() {
		titleView.setText(getString(R.string.temperature_note));
		
		noteEdit = (EditText) findViewById(R.id.edit_content);

		noteEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
		noteEdit.addTextChangedListener(textWatcher);
		
		countText = (TextView) findViewById(R.id.text_counter);
		// Starts at 0 of the 100-character cap set by the filter above.
		countText.setText("0/100");
		
		clearButton = (ImageView) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(this);
		
		confirmButton = (TextView) findViewById(R.id.btn_submit);
		confirmButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_clear:
			// 清除文字
			noteEdit.setText("");
			break;
		case R.id.btn_submit:
			KeyboardUtil.hideKeyboard(activity);
			
			Intent data = new Intent();
			// No minimum length applies, so an empty note is returned as "".
			data.putExtra("note", noteEdit.getText().toString());
			
			// Only this branch sets a result. Leaving by back finishes without it, so the caller
			// gets no note.
			setResult(RESULT_OK, data);
			activity.finish();
			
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
