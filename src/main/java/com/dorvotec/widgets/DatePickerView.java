/*
 * Builds a year, month and day wheel picker from the date_picker layout, seeded from a given date,
 * with confirm and cancel buttons handled by listener classes. Year items are offsets from a base
 * year (startYear when non-zero, else 1930), month and day items are 0-based, and the getters add
 * these back to form yyyy-MM-dd. A shared wheel listener is added to the year and month wheels,
 * and updateDays rebuilds the day wheel for the chosen month's length. setPickNumChangeListener
 * relies on wheels created in the constructor.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dorvotec.R;
import com.dorvotec.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class DatePickerView extends FrameLayout {

	static final String TAG = DatePickerView.class.getName();

	private Context context;
	Calendar today = Calendar.getInstance();
	/**
	 * Working copy set from the supplied date in initDate; today stays fixed and supplies the year
	 * base count and the index passed to each adapter.
	 */
	Calendar selected = (Calendar) today.clone();

	OnFinishListener finishListener;
	OnHideListener hideListener;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	private Button confirmButton;
	private Button cancelButton;
	/**
	 * When 0 the year wheel counts from 1930; any other value becomes the base year in every year
	 * calculation.
	 */
	private int startYear;
	private Date date;
	OnWheelChangedListener wheelListener = new DateWheelListener(this);

	public DatePickerView(Context context, Date date) {
		super(context);
		this.context = context;
		this.date = date;
		initView();
	}

	private void initView() {

		context = getContext();
		// Inflated without a parent and then added, so the wheels are found afterwards through
		// this view's own findViewById.
		View view = LayoutInflater.from(context).inflate(R.layout.date_picker, null);
		confirmButton = (Button) view.findViewById(R.id.positiveBtn);
		cancelButton = (Button) view.findViewById(R.id.negativeBtn);
		confirmButton.setOnClickListener(new PositiveClickListener(this));
		cancelButton.setOnClickListener(new NegativeClickListener(this));
		addView(view);

		initDate();
	}

	private void initDate() {
		// Order matters: year and month wheels must be set up before initDayWheel, whose
		// updateDays reads their current items.
		selected.setTime(date);

		initYearWheel();

		initMonthWheel();

		initDayWheel();
	}

	/**
	 * 初始化年轮
	 */
	private void initYearWheel() {
		// 初始化时间数据
		yearWheel = (WheelView) findViewById(R.id.year_wv);
		// With a base year the wheel spans startYear to 2050; otherwise the item for the selected
		// year is its offset from 1930, so 1990 becomes item 60.
		int todayYear = today.get((Calendar.YEAR));
		if (startYear != 0) {
			YearWheelAdapter yearAdapter = new YearWheelAdapter(this,
					this.context, startYear, 2050, todayYear - startYear, false);
			yearWheel.setViewAdapter(yearAdapter);
			// 设置初始时间
			yearWheel.setCurrentItem(selected.get(Calendar.YEAR) - startYear);
		} else {
			YearWheelAdapter yearAdapter = new YearWheelAdapter(this,
					this.context, todayYear - 1930);
			yearWheel.setViewAdapter(yearAdapter);
			// 设置初始时间
			yearWheel.setCurrentItem(selected.get(Calendar.YEAR) - 1930);
		}
		yearWheel.addChangingListener(wheelListener);
	}

	/**
	 * 初始化月轮
	 */
	private void initMonthWheel() {
		monthWheel = (WheelView) findViewById(R.id.month_wv);
		int todayMonth = today.get(Calendar.MONTH);
		// Item i is month i+1, matching 0-based Calendar.MONTH, so the selected month index is
		// used directly as the item.
		HighlightTextAdapter monthAdapter = new HighlightTextAdapter(this,
				this.context, new String[] { "1月", "2月", "3月", "4月", "5月", "6月",
						"7月", "8月", "9月", "10月", "11月", "12月" }, todayMonth, false);
		monthWheel.setViewAdapter(monthAdapter);
		// 设置初始时间
		monthWheel.setCurrentItem(selected.get(Calendar.MONTH));
		monthWheel.addChangingListener(wheelListener);
	}

	/**
	 * 初始化天轮
	 */
	private void initDayWheel() {
		dayWheel = (WheelView) findViewById(R.id.day_wv);
		// The day wheel's length is built from the current year and month items before its
		// position is set.
		updateDays(yearWheel, monthWheel, dayWheel);
		// 设置初始时间
		dayWheel.setCurrentItem(selected.get(Calendar.DAY_OF_MONTH) - 1);
	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView yearWheel, WheelView monthWheel,
					WheelView daysWheel) {
		// Day 1 is set before year and month so that a today of the 31st cannot roll into the next
		// month; year item 90 with month item 1 gives February 2020 and 29 days.
		Calendar calendar = (Calendar) today.clone();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, (startYear == 0 ? 1930 : startYear)
				+ yearWheel.getCurrentItem());
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		YearWheelAdapter daysAdapter = new YearWheelAdapter(this, this.context,
				1, maxDays, today.get(Calendar.DAY_OF_MONTH) - 1, false);
		daysWheel.setViewAdapter(daysAdapter);
		// Keeps the current day if it fits, else clamps to the last day: item 30 (the 31st) in a
		// 30-day month becomes item 29.
		int currentDay = Math.min(maxDays, daysWheel.getCurrentItem() + 1) - 1;
		daysWheel.setCurrentItem(currentDay, true);
	}

	/**
	 * Builds the Date by parsing the yyyy-MM-dd text from getDateString.
	 */
	public Date getDate() {
		return DateUtils.parseDate(getDateString());
	}

	/**
	 * Return position date按"yyyy-MM-dd"格式返回所选的日期
	 * 
	 * @return date in string
	 */
	public String getDateString() {
		// Month and day are zero-padded to two digits, giving for example 2020-02-09.
		String result = new StringBuilder().append(getYear()).append("-")
				.append(String.format("%02d", getMonth())).append("-")
				.append(String.format("%02d", getDay())).toString();
		Log.i(TAG, result);
		return result;
	}

	/**
	 * Returns chosen day
	 * @return the day
	 */
	public int getDay() {
		return dayWheel.getCurrentItem() + 1;
	}

	/**
	 * Returns chosen month
	 * @return the month
	 */
	public int getMonth() {
		return monthWheel.getCurrentItem() + 1;
	}

	/**
	 * Returns chosen year
	 * @return the year
	 */
	public int getYear() {
		if (startYear == 0)
			return yearWheel.getCurrentItem() + 1930;
		else {
			return yearWheel.getCurrentItem() + startYear;
		}
	}

	/**
	 * Rebuilds all three wheels from the new date and calls addChangingListener again with the
	 * shared listener.
	 */
	public void setData(Date date) {
		this.date = date;
		initDate();
	}

	public void setFinishBottomListener(OnFinishListener l) {
		finishListener = l;
	}

	public void setHideBottomListener(OnHideListener l) {
		hideListener = l;
	}

	/**
	 * Adds one more listener per wheel on top of those already present; each call adds another
	 * set.
	 */
	public void setPickNumChangeListener(OnDateSelectedListener l) {
		yearWheel.addChangingListener(new YearWheelListener(this, l));
		monthWheel.addChangingListener(new MonthWheelListener(this, l));
		dayWheel.addChangingListener(new DayWheelListener(this, l));
	}

}
