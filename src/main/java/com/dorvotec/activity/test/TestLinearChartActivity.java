/*
 * Test screen that fills a line chart with 30 days of random temperatures, one point per date
 * label, each carrying marker text, and tells a marker view the point count and the value range.
 */
package com.dorvotec.activity.test;

import android.graphics.Color;
import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dorvotec.R;
import com.dorvotec.main.BaseActivity;
import com.dorvotec.utils.DateUtils;
import com.dorvotec.widgets.ChartMarkerView;

import java.util.ArrayList;
import java.util.Date;

public class TestLinearChartActivity extends BaseActivity {

	private LineChart chart;
	private ChartMarkerView markerView;

	private void setupChart() {
		// no description text
		chart.setDescription("");
		chart.setDrawGridBackground(false);
		chart.setTouchEnabled(true);
		chart.setDoubleTapToZoomEnabled(true);

		chart.setDragEnabled(true);
		chart.setScaleXEnabled(true);// 只允许水平缩放

		chart.setScaleYEnabled(false);

		chart.setNoDataText("您还没有测量记录哟~~");

		chart.setVisibleXRange(10);

		XAxis xl = chart.getXAxis();
		xl.setPosition(XAxisPosition.BOTTOM);
		xl.setDrawGridLines(true);
		xl.setDrawAxisLine(true);
		xl.setAvoidFirstLastClipping(true);

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setLabelCount(5);
		// Not starting at zero lets the axis fit the 34 to 46 value range.
		leftAxis.setStartAtZero(false);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);

		// The marker view is created before createChartData runs, because that method passes it
		// the point count and the extremes.
		markerView = new ChartMarkerView(this, R.layout.marker_view);
		chart.setMarkerView(markerView);

		chart.setData(createChartData());
		chart.animateX(1000);
	}

	private LineData createChartData() {
		float maxValue = 0, minValue = 0;
		ArrayList<Entry> values = new ArrayList<Entry>();
		ArrayList<String> labels = getDateLabels();
		for (int i = 0; i < labels.size(); i++) {
			// Values fall in the range 34 up to but not including 46.
			float val = (float) (Math.random() * 12 + 34);
			StringBuilder sb = new StringBuilder();
			sb.append("时间:%s\n");
			sb.append("环境温度:34.5度\n");
			sb.append("目标温度:35.4度\n");
			sb.append("备注:今天温度有点高了哟,我想我要去看看医生，吃点药什么的！");
			// The %s in the marker text is replaced by this point's date label.
			values.add(new Entry(val, i, String.format(sb.toString(), labels.get(i))));
			// The first value seeds both extremes, so the initial zeros never count; for example
			// 40, 36 and 44 give a max of 44 and a min of 36.
			if (i == 0) {
				maxValue = minValue = val;
			} else {
				maxValue = val > maxValue ? val : maxValue;
				minValue = val < minValue ? val : minValue;
			}
		}
		markerView.setXCount(labels.size());
		markerView.setPoint(maxValue, minValue);

		LineDataSet set = new LineDataSet(values, "测量记录(℃)");
		set.setLineWidth(2.5f);
		set.setCircleSize(4.5f);
		set.setColor(Color.rgb(244, 117, 117));
		set.setDrawValues(true);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set); // add the datasets

		// Labels and entries have the same count, one entry per x index.
		return new LineData(labels, dataSets);
	}

	/**
	 * 获取近段时间的日期标签
	 */
	private ArrayList<String> getDateLabels() {
		ArrayList<String> dateList = new ArrayList<String>();
		// Index 0 is today and index 29 is 29 days back, so dates run from newest to oldest along
		// the x axis.
		for (int i = 0; i < 30; i++) {
			Date date = new Date();
			date.setDate(date.getDate() - i);
			dateList.add(DateUtils.format(date));
		}
		return dateList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test4);
		chart = (LineChart) findViewById(R.id.linearChart1);
		setupChart();
	}
}
