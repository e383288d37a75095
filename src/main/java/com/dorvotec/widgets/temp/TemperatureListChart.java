/*
 * Draws one reading as a horizontal bar. A rounded border is stroked in the colour of the
 * reading's level. A translucent fill grows from the left edge by one column width per degree
 * above 35. The reading's time and value are written over the bar. setTem stores the reading and
 * requests a redraw, and onDraw re-reads the canvas size every frame, so the fill width follows
 * the current layout.
 */
package com.dorvotec.widgets.temp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvotec.widgets.temp.data.Reading;
import com.dorvotec.widgets.temp.data.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义组件：温度条
 */
public class TemperatureListChart extends View {
	/**
	 * The reading shown; while it is null onDraw paints nothing, so the bar appears only after
	 * setTem.
	 */
	private Reading tem;
	// 正常线,正常填充区
	private Paint normalLinePaint;
	private Paint normalFillPaint;
	// 偏高线,偏高填充区
	private Paint warmLinePaint;
	private Paint warmFillPaint;
	// 高温线,高温填充区
	private Paint hotLinePaint;
	private Paint hotFillPaint;
	// 文本
	private Paint textPaint;

	// 刻度值
	private List<Integer> temperatures;
	// 绘图区域宽高
	private int viewWidth, viewHeight;

	public TemperatureListChart(Context context) {
		super(context);
		initPaints();
		initData();
	}

	public TemperatureListChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
		initData();
	}

	/**
	 * 温度值转x偏移坐标
	 */
	private int valueToOffset(float temperature) {
		// Each degree above 35 takes one column width; e.g. width 900 over nine scale values gives
		// 100 px per degree, so 37.5 maps to (int)(2.5*100)=250, and a value below 35 gives a
		// negative right edge.
		return (int) ((temperature - 35) * getLineWith());
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		// 画笔的设置 画笔的宽度/画笔的颜色(透明色)
		normalLinePaint = new Paint();
		normalLinePaint.setAntiAlias(true);
		normalLinePaint.setStrokeJoin(Paint.Join.ROUND);// 设置结合处为圆弧
		normalLinePaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒为圆弧
		normalLinePaint.setColor(Color.parseColor("#8bC846"));// 设置画笔颜色
		normalLinePaint.setStyle(Paint.Style.STROKE);// 设置样式
		normalLinePaint.setStrokeWidth(4f);// 设置画笔的宽度

		normalFillPaint = new Paint();
		normalFillPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		normalFillPaint.setColor(Color.parseColor("#42C5E3A2"));
		normalFillPaint.setStyle(Paint.Style.FILL);

		warmLinePaint = new Paint();
		warmLinePaint.setAntiAlias(true);
		warmLinePaint.setStrokeJoin(Paint.Join.ROUND);// 设置结合处为圆弧
		warmLinePaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒为圆弧
		warmLinePaint.setColor(Color.parseColor("#ff7a32"));// 设置画笔颜色
		warmLinePaint.setStrokeWidth(4f);// 设置画笔的宽度
		warmLinePaint.setStyle(Paint.Style.STROKE);// 设置样式

		warmFillPaint = new Paint();
		warmFillPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		warmFillPaint.setColor(Color.parseColor("#42ffbc98"));
		warmFillPaint.setStyle(Paint.Style.FILL);

		hotLinePaint = new Paint();
		hotLinePaint.setAntiAlias(true);
		hotLinePaint.setStrokeJoin(Paint.Join.ROUND);// 设置结合处为圆弧
		hotLinePaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒为圆弧
		hotLinePaint.setColor(Color.parseColor("#FF3A3A"));// 设置画笔颜色
		hotLinePaint.setStrokeWidth(4f);// 设置画笔的宽度
		hotLinePaint.setStyle(Paint.Style.STROKE);// 设置样式

		hotFillPaint = new Paint();
		hotFillPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		hotFillPaint.setColor(Color.parseColor("#42f0cadb"));
		hotFillPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.parseColor("#333333"));
		textPaint.setTextSize(35);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Nine values, 35 through 43; only their count is used, as the divisor for the per-degree
		// width.
		temperatures = new ArrayList<Integer>();
		for (int i = 35; i <= 43; i++) {
			temperatures.add(i);
		}
	}

	private int getLineWith() {
		// Uses the width stored by the last onDraw, so before the first draw this returns 0.
		return (int) (viewWidth * 1.0 / temperatures.size());
	}

	public Reading getTem() {
		return tem;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Taken from the canvas every frame so that valueToOffset works against the current size.
		viewWidth = canvas.getWidth();
		viewHeight = canvas.getHeight();

		if (tem != null) {
			// 根据等级选择画笔渲染
			int level = ScreenInfo.classifyTemperature(tem.getTemperature());
			Paint fillPaint;
			if (level == 1) {
				fillPaint = normalFillPaint;
			} else if (level == 2) {
				fillPaint = warmFillPaint;
			} else {
				fillPaint = hotFillPaint;
			}

			Paint linePaint;
			if (level == 1) {
				linePaint = normalLinePaint;
			} else if (level == 2) {
				linePaint = warmLinePaint;
			} else {
				linePaint = hotLinePaint;
			}

			// 绘制背景边框线
			RectF borderRectF = new RectF(0, 0, viewWidth, viewHeight);
			// The border is drawn before the fill, so the translucent fill lies on top of it.
			canvas.drawRoundRect(borderRectF, 6, 6, linePaint);

			// 绘制数值填充区
			RectF rectF = new RectF(0, 0, valueToOffset(tem.getTemperature()), viewHeight);
			canvas.drawRoundRect(rectF, 6, 6, fillPaint);

			// 绘制文本[时间 值]
			int y = (int) (viewHeight * 1.0 / 2);
			// Baseline at half the height with a fixed 45 px left inset; the text is the reading's
			// formatted time, four spaces, the value and a degree sign.
			canvas.drawText(this.tem.formatDateTime() + "    " + this.tem.getTemperature() + "℃", 45, y, textPaint);
		}
	}

	public void setTem(Reading tem) {
		// invalidate schedules onDraw so the new reading is painted.
		this.tem = tem;
		invalidate();
	}
}
