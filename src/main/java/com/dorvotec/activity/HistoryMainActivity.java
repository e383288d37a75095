/*
 * Shows the current member's temperature history as a line chart. onCreate sets up the header and
 * chart, then loadToday queries one day through a DatabaseTask with operation 19. Every loader
 * uses that code, so onTaskFinished stores the rows in historyList and redraws through
 * refreshChart and buildChartData. The member comes from the "current_memberId" setting, and a
 * missing one only shows a toast. The header's right button opens a radio-button popup whose
 * changes go to a HistoryTabListener holding this activity.
 */
package com.dorvotec.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.DefaultValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.dorvotec.R;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.utils.DateUtils;
import com.dorvotec.utils.KeyboardUtil;
import com.dorvotec.utils.ScreenUtils;
import com.dorvotec.utils.ToastUtil;
import com.dorvotec.widgets.ChartMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryMainActivity extends BaseActivity implements View.OnClickListener, TaskCallback {

	private LineChart chart;
	private RadioGroup rangeGroup;
	
	/** 存放数据 */
	private List<TempHistory> historyList;
	/** 控制器 */
	PopupWindow rangePopup;
	/** 标记控件 */
	private ChartMarkerView markerView;
	
	/**
	 * Index of the radio button checked when the range popup opens. initViews sets it to 1 when
	 * the header has a right button.
	 */
	int rangeIndex = 0;
	
	private void initViews() {

		// titleView and rightButton are each null-checked before use.
		if(titleView != null) {
			titleView.setText(getString(R.string.temperature_history));
		}
		if(rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.history_range));
			rightTextView.setText(activity.getString(R.string.week));
			rightButton.setOnClickListener(this);
			
			rangeIndex = 1;
		}
		
		chart = (LineChart) findViewById(R.id.line_chart);
		initChart();
	}
	
	/** 加载全部数据 */
	final void loadAll() {
		// loadAll passes only the member id, with no time bounds.
		String memberId = settings.getString("current_memberId");
		if(memberId == null || "".equals(memberId)) {
			ToastUtil.show(activity, activity.getString(R.string.data_tip_no_member));
		}else {
			new DatabaseTask(activity, 19, this).execute(memberId);
		}
	}
	
	/** 加载今日数据 */
	final void loadToday() {
		String memberId = settings.getString("current_memberId");
		if(memberId == null || "".equals(memberId)) {
			ToastUtil.show(activity, activity.getString(R.string.data_tip_no_member));
		}else {
			// The range runs from today's midnight to tomorrow's midnight: at 15:30 it covers
			// 00:00:00 today up to 00:00:00 tomorrow.
			Calendar startCal = Calendar.getInstance();
			startCal.set(Calendar.HOUR_OF_DAY, 0);
			startCal.set(Calendar.MINUTE, 0);
			startCal.set(Calendar.SECOND, 0);
			
			Calendar endCal = Calendar.getInstance();
			endCal.add(Calendar.DATE, 1);
			endCal.set(Calendar.HOUR_OF_DAY, 0);
			endCal.set(Calendar.MINUTE, 0);
			endCal.set(Calendar.SECOND, 0);
			
			new DatabaseTask(activity, 19, this).execute(memberId, startCal.getTime(), endCal.getTime());
		}
	}
	
	/** 加载昨日数据 **/
	final void loadYesterday() {
		String memberId = settings.getString("current_memberId");
		if(memberId == null || "".equals(memberId)) {
			ToastUtil.show(activity, activity.getString(R.string.data_tip_no_member));
		}else {
			// The range runs from yesterday's midnight to today's midnight, a full day that ends
			// where loadToday's range starts.
			Calendar startCal = Calendar.getInstance();
			startCal.add(Calendar.DATE, -1);
			startCal.set(Calendar.HOUR_OF_DAY, 0);
			startCal.set(Calendar.MINUTE, 0);
			startCal.set(Calendar.SECOND, 0);
			
			Calendar endCal = Calendar.getInstance();
			endCal.set(Calendar.HOUR_OF_DAY, 0);
			endCal.set(Calendar.MINUTE, 0);
			endCal.set(Calendar.SECOND, 0);
			
			new DatabaseTask(activity, 19, this).execute(memberId, startCal.getTime(), endCal.getTime());
		}
	}
	
	/** 初始化图表 */
	private void initChart() {
		/** 设置图表属性 */
		chart.setDescription("");
		chart.setDrawGridBackground(false);
		chart.setTouchEnabled(true);
		// Double-tap zoom and Y scaling are off, so the user can only zoom and drag along the time
		// axis.
		chart.setDoubleTapToZoomEnabled(false);
		
		chart.setDragEnabled(true);
		chart.setScaleYEnabled(false);
		chart.setScaleXEnabled(true);
		
		chart.setNoDataText(activity.getString(R.string.history_tip_no_data));
		
		Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		infoPaint.setColor(Color.BLACK);
		infoPaint.setTextAlign(Paint.Align.CENTER);
		infoPaint.setTextSize(Utils.convertDpToPixel(16f));

		chart.setPaint(infoPaint, LineChart.PAINT_INFO);
		
		/** 设置X轴的指示 **/
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(true);
		xAxis.setDrawAxisLine(true);
		xAxis.setAvoidFirstLastClipping(true);
		
		/** 设置Y轴的指示 **/
		YAxis leftAxis = chart.getAxisLeft();
		// The Y axis fits the data instead of starting at 0, so small temperature differences stay
		// visible.
		leftAxis.setStartAtZero(false);
		// Axis labels show two decimal places.
		leftAxis.setValueFormatter(new DefaultValueFormatter(2));
		
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);
		
		markerView = new ChartMarkerView(this, R.layout.marker_view);
		chart.setMarkerView(markerView);
	}
	
	/** 更新图表 */
	private void refreshChart() {
		// Data is rebuilt from historyList on each call, so historyList must be set first, as
		// onTaskFinished does.
		chart.setData(buildChartData());
		chart.animateX(1000);
	}
	
	/** 构造数据 */
	private LineData buildChartData() {
		String note = null;
		ArrayList<Entry> entries = new ArrayList<Entry>();
		String markerFormat = activity.getString(R.string.history_marker_format);
		
		List<String> timeList = new ArrayList<String>();
		
		// Max and min are seeded from the first entry. With an empty list, both stay 0 and no
		// entries are added.
		float maxTemp = 0f;
		float minTemp = 0f;
		
		// Each row becomes one point whose x is its list index and whose axis label is its
		// formatted time, so timeList and entries stay aligned index for index.
		for(int i=0; i<historyList.size(); i++) {
			float targetTemp = historyList.get(i).getTargetTemp();
			float envTemp = historyList.get(i).getEnvirementTemp();
			note = historyList.get(i).getNote();
			// A null note is replaced with "", so the marker text does not show "null".
			if(note == null) {
				note = "";
			}
			String time = DateUtils.formatTime(historyList.get(i).getCreateTime());
			
			timeList.add(time);
			
			// The marker format is filled in the order time, environment temperature, target
			// temperature, note.
			entries.add(new Entry(targetTemp, i, String.format(markerFormat, time, envTemp, targetTemp, note)));
			
			if(i == 0) {
				maxTemp = targetTemp;
				minTemp = targetTemp;
			}else {
				// For example, targets 36.5, 37.2 and 36.8 end with max 37.2 and min 36.5.
				if(targetTemp > maxTemp) {
					maxTemp = targetTemp;
				}
				if(targetTemp < minTemp) {
					minTemp = targetTemp;
				}
			}
		}

		markerView.setXCount(historyList.size());
		markerView.setPoint(maxTemp, minTemp);

		LineDataSet lineDataSet = new LineDataSet(entries, activity.getString(R.string.target_temp));
		
		/** 设置图上点之间的连接线 */
		lineDataSet.setLineWidth(2.5f);
		lineDataSet.setCircleSize(4.5f);
		
		/** 设置图上点之间的连接线的颜色 */
		lineDataSet.setColor(Color.rgb(0xf4, 0x75, 0x75));
		lineDataSet.setDrawValues(false);
		
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(lineDataSet);
		
		return new LineData(timeList, dataSets);
	}

	
	private void showRangePopup() {
		// A new layout and popup are built on each call, with the rangeIndex button checked.
		View rangeLayout = LayoutInflater.from(activity).inflate(R.layout.layout_history_tab, null);
		rangeGroup = (RadioGroup) rangeLayout.findViewById(R.id.range_group);
		
		((RadioButton)rangeGroup.getChildAt(rangeIndex)).setChecked(true);
		rangeGroup.setOnCheckedChangeListener(new HistoryTabListener(this));
		
		rangePopup = new PopupWindow(rangeLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		rangePopup.setOutsideTouchable(true);
		rangePopup.setBackgroundDrawable(new BitmapDrawable());
		
		if(activity.getWindow().getDecorView() != null) {
			
			// measure(0, 0) measures with unspecified bounds, which gives the popup's natural
			// width before it is shown.
			rangePopup.getContentView().measure(0, 0);
			int width = rangePopup.getContentView().getMeasuredWidth();
			
			int margin = ScreenUtils.getScreenWidth(activity);
			// The x offset is screen width minus popup width. On a 1080-pixel screen with a
			// 300-pixel popup, the popup is drawn 780 pixels right of the header's left edge, so
			// its right edge meets the screen's when the header starts at x 0.
			rangePopup.showAsDropDown(headerView, margin-width, 0);
		}
	}

	@Override
	public void onTaskFinished(TaskResult result) {
		switch(result.operation) {
		case 19:
			// A null result becomes an empty list, so buildChartData can still iterate it and the
			// chart is redrawn.
			historyList = (List<TempHistory>) result.data;
			if(historyList == null) {
				historyList = new ArrayList<TempHistory>();
			}
			refreshChart();
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		KeyboardUtil.hideKeyboard(activity);
		
		switch(v.getId()) {
		case R.id.right:
			showRangePopup();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_main);
		
		slideEnabled = false;
		
		initViews();
		// The screen opens on the range loaded by loadToday, which is the current day.
		loadToday();
	}

}
