/*
 * Test screen that fills several temperature widgets with sample data: a circle progress bar
 * driven by a background thread, a temperature circle bar, a thermometer, a single-reading list
 * chart and a range chart of five random daily readings.
 */
package com.dorvotec.activity.test;

import android.os.Bundle;

import com.dorvotec.R;
import com.dorvotec.main.BaseActivity;
import com.dorvotec.widgets.CircleProgressBar;
import com.dorvotec.widgets.TemperatureCircleBar;
import com.dorvotec.widgets.temp.TemperatureListChart;
import com.dorvotec.widgets.temp.TemperatureRangeChart;
import com.dorvotec.widgets.temp.ThermometerView;
import com.dorvotec.widgets.temp.data.Reading;
import com.dorvotec.widgets.temp.data.ScreenInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TestCirclePBActivity extends BaseActivity {

	CircleProgressBar circleProgressBar;
	TemperatureCircleBar temperatureCircleBar;
	ThermometerView thermometer;
	TemperatureListChart listChart;

	TemperatureRangeChart rangeChart;

	private void initViews() {
		// 圆形进度条
		circleProgressBar = (CircleProgressBar) findViewById(R.id.cpbar);
		// 带温度的圆形进度条
		temperatureCircleBar = (TemperatureCircleBar) findViewById(R.id.tempcpbar);
		temperatureCircleBar.startProgress(67);// 开始进度
		// circleProgressBar is assigned above before the thread starts, because the thread reads
		// that field.
		new ProgressAnimationThread(this).start();// 开启动画线程
		// 温度计
		thermometer = (ThermometerView) findViewById(R.id.thermometer_tlc);
		thermometer.setValue(37.5f);
		// 温度列表
		listChart = (TemperatureListChart) findViewById(R.id.tempListChart);
		listChart.setTem(new Reading(new Date(), 37.5f));
		// 温度区间图
		rangeChart = (TemperatureRangeChart) findViewById(R.id.tempRangeChart);
		List<Reading> currentData = new ArrayList<Reading>();
		for (int i = 0; i < 5; i++) {
			Date date = new Date();
			// Steps back i days; Date rolls a zero or negative day into the previous month.
			date.setDate(date.getDate() - i);
			float randomValue = 35 + (float) (Math.random() * 9);
			// US symbols keep the decimal separator a dot so parseFloat accepts the text; for
			// example 38.4672 formats as 38.5.
			DecimalFormat df = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));// 格式化小数
			float value = Float.parseFloat(df.format(randomValue));
			currentData.add(new Reading(date, value));
		}
		rangeChart.setCurrentData(currentData);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen size is set up before the layout is inflated and before the widgets are
		// configured.
		ScreenInfo.initScreenSize(this);
		setContentView(R.layout.activity_test6);

		initViews();
	}
}
