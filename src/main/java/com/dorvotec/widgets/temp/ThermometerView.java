package com.dorvotec.widgets.temp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorvotec.widgets.temp.data.ScreenInfo;

/**
 * 自定义控件：温度计
 */
public class ThermometerView extends View {
	// 正常数值渲染
	private Paint normalPaint;
	// 偏高数值渲染
	private Paint warmPaint;
	// 高温数值渲染
	private Paint hotPaint;

	// 刻度区域
	private Paint scaleBackPaint;

	// 刻度线
	private Paint tickPaint;

	// 当前温度
	private float temperature = 35;

	// 显示区域默认刻度数
	private int showCount = 10;

	public ThermometerView(Context context) {
		super(context);
		initPaints();
	}

	public ThermometerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public ThermometerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		// 画笔的设置: 画笔的颜色
		normalPaint = new Paint();
		normalPaint.setColor(Color.parseColor("#8BC846"));

		warmPaint = new Paint();
		warmPaint.setColor(Color.parseColor("#FF7A32"));

		hotPaint = new Paint();
		hotPaint.setColor(Color.parseColor("#FF3A3A"));

		scaleBackPaint = new Paint();
		scaleBackPaint.setColor(Color.rgb(180, 184, 192));

		tickPaint = new Paint();
		tickPaint.setColor(Color.rgb(118, 123, 126));
	}

	public float getCurrentTemperature() {
		return this.temperature;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// 画刻度
		// 底部刻度与指示标高度
		int foot_height = (int)(height * 1.0 / showCount);
		// 顶部预留两个大刻度高度
		int top_height = foot_height * 2;
		// 大刻度
		int large_tick_height = foot_height;
		// 小刻度
		int small_tick_height = (int)(large_tick_height * 1.0 / 10);
		// 刻度线起始Y坐标(底部)
		int large_tick_maxY = height - foot_height;
		// 左右起点
		int startX = (int) ((width - 40) * 1.0 / 2);
		// A 40 px wide column, centred horizontally.
		int endX = startX + 40;

		// 根据等级选择画笔渲染
		int level = ScreenInfo.classifyTemperature(temperature);
		Paint paint;
		paint = level == 1 ? normalPaint : level == 2 ? warmPaint : hotPaint;
		// 数值填充区顶部Y坐标
		int fillTopY = large_tick_maxY - (int) ((temperature - 35) * large_tick_height);
		// 背景区
		canvas.drawRect(startX, top_height, endX, height, scaleBackPaint);
		canvas.drawRect(startX, fillTopY, endX, height, paint);
		// 刻度间距过小时不绘制刻度线,避免死循环
		if (small_tick_height <= 0) {
			return;
		}
		// 按分段区画刻度线
		for (int i = 0, y = large_tick_maxY, value = 35; y > top_height; i++, y = large_tick_maxY - i * large_tick_height / 10) {
			// 画小刻度线
			canvas.drawLine(endX + 5, y, endX + 25, y, tickPaint);
			// Every tenth tick, one band height apart from the bottom, is a large tick, at the same
			// y as the fill for its value. Their labels count up from 35, one per large tick.
			if (i % 10 == 0) {
				// 画大刻度线
				canvas.drawLine(endX + 5, y, endX + 45, y, tickPaint);
				// value
				canvas.drawText(value + "", endX + 42, y + 4, tickPaint);
				value++;
			}
		}
	}

	/**
	 * 设置显示刻度数量
	 */
	public void setShowCount(int showCount) {
		// Values below 5 are raised to 5.
		this.showCount = showCount >= 5 ? showCount : 5;
		invalidate();
	}

	/**
	 * 设置显示值
	 */
	public void setValue(float value) {
		// 暂存:当前值
		this.temperature = value;
		// 重绘
		invalidate();
	}
}
