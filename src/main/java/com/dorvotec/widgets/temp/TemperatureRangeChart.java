/*
 * Draws a paged temperature line chart with a Y axis from 35 to 43 degrees and one column per
 * reading. Each segment and the translucent area under it are coloured by the reading's level, and
 * an optional callout marks the page maximum. setSourceData splits a full list into pages of
 * pageSize through Paginator and loads the first or last page with setCurrentData, which finds the
 * maximum and requests a redraw. onDraw then calls axes, fever line, warn line, curve and marker
 * in that order, because the two line methods store feverY and warnY, which drawCurve needs to
 * split segments crossing a level boundary. drawCurve also refills points, which onTouchEvent
 * hit-tests.
 */
package com.dorvotec.widgets.temp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvotec.utils.ToastUtil;
import com.dorvotec.widgets.temp.data.Paginator;
import com.dorvotec.widgets.temp.data.Reading;
import com.dorvotec.widgets.temp.data.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义组件：温度曲线图
 */
public class TemperatureRangeChart extends View {
	// 边距
	private final int margin = 45;
	// 正常线,正常填充区
	private Paint normalPaint;
	private Paint normalAreaPaint;
	// 偏高线,偏高填充区
	private Paint warmPaint;
	private Paint warmAreaPaint;
	// 高温线,高温填充区
	private Paint hotPaint;
	private Paint hotAreaPaint;
	// 坐标线
	private Paint axisPaint;
	// 曲线折线
	private Paint connectPaint;
	// 最大值标记及提示文本
	private Paint markerPaint;

	// 当前数据
	private List<Reading> dataList = new ArrayList<Reading>();
	// Y轴刻度值
	private List<Integer> axisValues;

	// 绘图区域宽高
	private int viewWidth, viewHeight;

	// 当前数据最大值
	private float maxValue;
	/**
	 * Position and value of the largest reading in dataList, set by setCurrentData; with drawMax
	 * on, drawCurve skips the ordinary dot and label at maxIndex and drawCurrentMarker draws the
	 * callout there instead.
	 */
	private int maxIndex;
	// 是否绘制最大值
	private boolean drawMax = false;
	// 数据坐标点
	private List<Point> points = new ArrayList<Point>();

	// 是否绘制X轴结束箭头
	private boolean drawEnd = true;

	// 显示设置
	// 当前页号,总页数,每页条数
	private int currentPage = 1, pageCount = 1, pageSize = 9;
	// 分页对象
	private Paginator pager = null;
	// 数据源
	private List<Reading> sourceData = null;
	// 是否默认首页
	private boolean defaultFirstPage = true;

	// 预警/警报线
	private float feverValue = 37.3f, warnValue = 38.1f;
	/**
	 * Pixel rows of the two threshold lines, written on each onDraw by drawFeverLine and
	 * drawWarnLine and read later in the same draw by drawCurve; both are 0 before the first draw.
	 */
	private int feverY, warnY;

	public TemperatureRangeChart(Context context) {
		super(context);
		// The page size comes from ScreenInfo at construction, before any source data, and fixes
		// how many readings each page and therefore each chart holds.
		this.pageSize = ScreenInfo.getColumnCount();
		initPaints();
		initData();
	}

	public TemperatureRangeChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pageSize = ScreenInfo.getColumnCount();
		initPaints();
		initData();
	}

	/**
	 * 求两点(x0,y0)至(x1,y1)连线上纵坐标为y处的横坐标X
	 */
	private int interpolateX(int x0, int y0, int x1, int y1, int y) {
		// 设|y1-y|为m,|y-y0|为n,x = (m*x0+n*x1)/(m+n)
		int m = Math.abs(y1 - y);
		int n = Math.abs(y - y0);
		// Weights each end by the distance to the other; e.g. from (0,100) to (100,0) at y=40:
		// m=40, n=60, so x=(60*100+40*0)/100=60.
		return (n * x1 + m * x0) / (m + n);
	}

	/**
	 * 温度值转Y偏移坐标
	 */
	private int valueToY(float temperature) {
		// The X axis row is 35 degrees and each degree rises by lineHeight; e.g. height 500 gives
		// lineHeight (500-90)/9=45 and startY 455, so 37.3 maps to 455-(int)(2.3*45)=352.
		return getStartY() - (int) ((temperature - 35) * getLineHeight());
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		// 画笔的设置 画笔的宽度/画笔的颜色(透明色)
		markerPaint = new Paint();
		markerPaint.setTextSize(30);
		markerPaint.setAntiAlias(true);
		markerPaint.setStrokeJoin(Paint.Join.ROUND);// 设置结合处为圆弧
		markerPaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒为圆弧
		markerPaint.setColor(Color.parseColor("#5cb1ff"));// 设置画笔颜色

		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		normalPaint.setStrokeJoin(Paint.Join.ROUND);// 设置结合处为圆弧
		normalPaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒为圆弧
		normalPaint.setColor(Color.parseColor("#8bC846"));// 设置画笔颜色
		normalPaint.setTextSize(25);
		normalPaint.setStrokeWidth(4f);// 设置画笔的宽度

		normalAreaPaint = new Paint();
		normalAreaPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		normalAreaPaint.setColor(Color.parseColor("#42C5E3A2"));

		warmPaint = new Paint();
		warmPaint.setAntiAlias(true);
		warmPaint.setStrokeJoin(Paint.Join.ROUND);// 设置结合处为圆弧
		warmPaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒为圆弧
		warmPaint.setColor(Color.parseColor("#ff7a32"));// 设置画笔颜色
		warmPaint.setStrokeWidth(4f);// 设置画笔的宽度
		warmPaint.setTextSize(25);

		warmAreaPaint = new Paint();
		warmAreaPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		warmAreaPaint.setColor(Color.parseColor("#42ffbc98"));

		hotPaint = new Paint();
		hotPaint.setAntiAlias(true);
		hotPaint.setStrokeJoin(Paint.Join.ROUND);// 设置结合处为圆弧
		hotPaint.setStrokeCap(Paint.Cap.ROUND);// 设置线冒为圆弧
		hotPaint.setColor(Color.parseColor("#FF3A3A"));// 设置画笔颜色
		hotPaint.setStrokeWidth(4f);// 设置画笔的宽度
		hotPaint.setTextSize(25);

		hotAreaPaint = new Paint();
		hotAreaPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		hotAreaPaint.setColor(Color.parseColor("#42f0cadb"));

		axisPaint = new Paint();
		axisPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		axisPaint.setColor(Color.parseColor("#333333"));
		axisPaint.setTextSize(20);
		axisPaint.setStrokeWidth(3f);

		connectPaint = new Paint();
		connectPaint.setAntiAlias(true);// 设置画笔的抗锯齿
		connectPaint.setColor(Color.parseColor("#abadb6"));
		connectPaint.setStrokeWidth(3f);
	}

	/**
	 * 加载数据页
	 */
	private void loadPage(int page) {
		// Without a pager, meaning no source list has been set, a page request is ignored.
		if (pager != null) {
			this.currentPage = page;
			setCurrentData(pager.getPage(page));
		}
	}

	/**
	 * 绘制预警线
	 */
	private void drawFeverLine(Canvas canvas) {
		// The row is kept in feverY for drawCurve, which is why onDraw calls this before
		// drawCurve.
		int y = valueToY(feverValue);
		String feverText = feverValue + "℃";
		// The line stops where its label starts, and the label ends 4 px from the right edge.
		float x = viewWidth - 4 - warmPaint.measureText(feverText);
		// 刻度线
		drawDot(canvas, getStartX(), y, warmPaint);
		// 暂存y坐标
		feverY = y;
		canvas.drawLine(getStartX(), y, x, y, warmPaint);
		canvas.drawText(feverValue + "℃", x, y, warmPaint);
	}

	/**
	 * 绘制圆点
	 */
	private void drawDot(Canvas canvas, int x, int y, Paint paint) {
		canvas.drawCircle(x, y, 15, paint);
	}

	/**
	 * 索引坐标X
	 */
	private int indexToX(int index) {
		// Columns start at the Y axis; e.g. width 900 with 9 readings gives (900-45)/9=95 px, so
		// reading i sits at startX+95*i.
		return getStartX() + getSpaceWith() * index;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 初始化Y轴坐标
		axisValues = new ArrayList<Integer>();
		// Nine scale values 35 to 43; their count sets the row height and each gets a labelled
		// tick in drawAxes.
		for (int i = 35; i <= 43; i++) {
			axisValues.add(i);
		}
	}

	/**
	 * 绘制警报线
	 */
	private void drawWarnLine(Canvas canvas) {
		// Stored for drawCurve in the same way as feverY, so this must also run before drawCurve.
		int y = valueToY(warnValue);
		// 暂存y坐标
		warnY = y;
		String warnText = warnValue + "℃";
		float x = viewWidth - 4 - hotPaint.measureText(warnText);
		// 刻度线
		drawDot(canvas, getStartX(), y, hotPaint);
		canvas.drawLine(getStartX(), y, x, y, hotPaint);
		canvas.drawText(warnValue + "℃", x, y, hotPaint);
	}

	/**
	 * 绘制坐标轴上的圆点
	 */
	private void drawDotOnAxis(Canvas canvas, int x, int y, Paint paint) {
		canvas.drawCircle(x, y, 15, paint);
	}

	/**
	 * 绘制曲线,每页数据即为最大X轴坐标数
	 */
	private void drawCurve(Canvas canvas) {
		if (dataList != null) {
			int x, y, level, preLevel = 1;
			// X轴末端位置
			int endX = viewWidth - margin / 2;
			Point temPoint = null;
			Paint linePaint = null, areaPaint = null;
			// 重置坐标,用于触摸事件
			points.clear();
			// 区域渲染暂存变量
			Paint prePaint = new Paint();

			// Each reading joins to the previous one; a segment whose ends differ in level is cut
			// at the threshold row so each part takes its own level's fill.
			for (int i = 0; i < dataList.size(); i++) {
				// 根据等级选择画笔渲染
				level = ScreenInfo.classifyTemperature(dataList.get(i).getTemperature());

				if (level == 1) {
					linePaint = normalPaint;
				} else if (level == 2) {
					linePaint = warmPaint;
				} else {
					linePaint = hotPaint;
				}

				if (level == 1) {
					areaPaint = normalAreaPaint;
				} else if (level == 2) {
					areaPaint = warmAreaPaint;
				} else {
					areaPaint = hotAreaPaint;
				}

				// x,y
				x = indexToX(i);
				y = valueToY(dataList.get(i).getTemperature());

				// 绘制曲线
				if (temPoint != null) {
					// 等级相同
					if (preLevel == level) {
						// 连接线
						canvas.drawLine(temPoint.x, temPoint.y, x, y, connectPaint);
						// 区域填充
						Path path = new Path();
						// Same level: one quadrilateral from the two points down to the X axis,
						// filled with the current area paint.
						path.moveTo(x, getStartY());
						path.lineTo(x, y);
						path.lineTo(temPoint.x, temPoint.y);
						path.lineTo(temPoint.x, getStartY());
						path.close();
						canvas.drawPath(path, areaPaint);
					} else if (preLevel < level) {
						// 起始点温度低,(temPoint.x, temPoint.y)均线交点(x0, y0) -> (x, y)
						// 求X坐标
						int x0;
						// A rise to level 2 is cut at the fever row and a rise to any other level
						// at the warn row, so a jump from 1 straight to 3 splits once, at the warn
						// line.
						if (level == 2) {
							x0 = interpolateX(temPoint.x, temPoint.y, x, y, feverY);
						} else {
							x0 = interpolateX(temPoint.x, temPoint.y, x, y, warnY);
						}
						int y0 = level == 2 ? feverY : warnY;
						// 连接线
						// 起始点-均线交点(x0,y0)
						canvas.drawLine(temPoint.x, temPoint.y, x0, y0, connectPaint);
						canvas.drawLine(x0, y0, x, y, connectPaint);
						// 区域填充
						Path path = new Path();
						// The part right of the crossing takes the new level's fill, and the part
						// left of it takes the previous level's fill held in prePaint.
						path.moveTo(x, getStartY());
						path.lineTo(x, y);
						path.lineTo(x0, y0);
						path.lineTo(x0, getStartY());
						path.close();
						canvas.drawPath(path, areaPaint);

						path = new Path();
						path.moveTo(x0, getStartY());
						path.lineTo(x0, y0);
						path.lineTo(temPoint.x, temPoint.y);
						path.lineTo(temPoint.x, getStartY());
						path.close();
						canvas.drawPath(path, prePaint);
					} else {
						// 结束点温度低(x,y),temPoint.x, temPoint.y)均线交点(x0, y0) -> (x, y)
						// 求X坐标
						int x0;
						// A fall to level 1 is cut at the fever row and any other fall at the warn
						// row, so 3 to 1 splits only at the fever line.
						if (level == 1) {
							x0 = interpolateX(temPoint.x, temPoint.y, x, y, feverY);
						} else {
							x0 = interpolateX(temPoint.x, temPoint.y, x, y, warnY);
						}
						int y0 = level == 1 ? feverY : warnY;

						// 连接线
						// 起始点-均线交点(x0,y0)
						canvas.drawLine(temPoint.x, temPoint.y, x0, y0, connectPaint);
						canvas.drawLine(x0, y0, x, y, connectPaint);
						// 区域填充
						Path path = new Path();
						path.moveTo(x, getStartY());
						path.lineTo(x, y);
						path.lineTo(x0, y0);
						path.lineTo(x0, getStartY());
						path.close();
						canvas.drawPath(path, areaPaint);

						path = new Path();
						path.moveTo(x0, getStartY());
						path.lineTo(x0, y0);
						path.lineTo(temPoint.x, temPoint.y);
						path.lineTo(temPoint.x, getStartY());
						path.close();
						canvas.drawPath(path, prePaint);
					}
				}

				// Kept as the start of the next segment; points keeps a separate copy for touch
				// hit-testing.
				temPoint = new Point();
				temPoint.set(x, y);
				// 暂存坐标
				points.add(new Point(x, y));

				// 绘制数值点,若绘制最大值且当前为最大值坐标,则不绘制
				int startY = getStartY();
				// Value labels sit 10 px right of and 5 px above each dot, in the level's line
				// colour.
				if (!drawMax) {
					drawDot(canvas, x, y, linePaint);
					canvas.drawText(dataList.get(i).getTemperature() + "", x + 10, y - 5, linePaint);
				} else if (i != maxIndex) {
					drawDot(canvas, x, y, linePaint);
					canvas.drawText(dataList.get(i).getTemperature() + "", x + 10, y - 5, linePaint);
				}

				// 绘制刻度线&文本
				if (x < (endX - 50)) {
					canvas.drawLine(x, startY, x, startY - 20, axisPaint);
					canvas.drawText(dataList.get(i).formatTime(), x, startY + 20, axisPaint);
				}

				// 暂存等级
				preLevel = level;
				// 暂存画笔
				prePaint = areaPaint;
			}
		}
	}

	/**
	 * 绘制坐标轴
	 */
	private void drawAxes(Canvas canvas) {
		// 绝对坐标:StartX,StartY
		int startX = getStartX();
		int startY = getStartY();
		// Must match endX in drawCurve so the tick cutoff lines up with the arrow.
		int endX = viewWidth - margin / 2;

		// 绘制Y轴
		canvas.drawLine(startX, startY, startX, margin / 2, this.axisPaint);
		// 绘制X轴
		canvas.drawLine(startX, startY, endX, startY, this.axisPaint);

		// 绘制Y轴刻度
		// 刻度
		for (int value : this.axisValues) {
			// Tick labels are drawn at x=5, inside the room getStartX reserves left of the axis.
			int y = valueToY(value);
			canvas.drawLine(startX, y, startX + 20, y, this.axisPaint);
			canvas.drawText(value + "℃", 5, y, axisPaint);
		}

		// 绘制Y轴箭头
		Path path = new Path();
		// The Y arrow uses fixed rows 12 to 72, independent of margin or height.
		path.moveTo(startX, 12);
		path.lineTo(startX - 10, 72);
		path.lineTo(startX + 10, 72);
		path.close();
		canvas.drawPath(path, this.axisPaint);

		// 绘制X轴箭头
		path = new Path();
		path.moveTo(endX + 10, startY);
		path.lineTo(endX - 50, startY - 10);
		path.lineTo(endX - 50, startY + 10);
		path.close();
		// 最后一页且需绘制结束标记时,绘制X轴箭头
		if (currentPage == pageCount && this.drawEnd) {
			// Drawn only on the last page with drawEnd set; currentPage and pageCount both start
			// at 1, so data given straight to setCurrentData counts as the last page.
			canvas.drawPath(path, this.axisPaint);
		}
	}

	/**
	 * 绘制最大值坐标
	 */
	private void drawCurrentMarker(Canvas canvas) {
		// 坐标点的x,y
		int x = indexToX(maxIndex);
		int y = valueToY(maxValue);

		// 绘制坐标点
		drawDot(canvas, x, y, markerPaint);
		// point辅助线
		drawDotOnAxis(canvas, getStartX(), y, markerPaint);

		// 绘制气泡对话框
		Path path = new Path();
		// A box from x-30 to x+100, 60 px tall, ending 20 px above the point, with a pointer down
		// to the point.
		path.moveTo(x, y);
		path.lineTo(x - 10, y - 20);
		path.lineTo(x - 30, y - 20);
		path.lineTo(x - 30, y - 80);
		path.lineTo(x + 100, y - 80);
		path.lineTo(x + 100, y - 20);
		path.lineTo(x + 30, y - 20);
		path.close();
		// The bubble is outlined only, then the style is set back to FILL so the text and dots
		// drawn with this paint stay solid.
		markerPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, markerPaint);
		markerPaint.setStyle(Paint.Style.FILL);

		// 绘制文本
		canvas.drawText(maxValue + "℃", x - 20, y - 40, markerPaint);

		// 垂直辅助线
		canvas.drawLine(x, y, x, getStartY(), markerPaint);
		// The vertical guide continues above the bubble up to 5 px from the top.
		canvas.drawLine(x, y - 80, x, 5, markerPaint);
		// 水平辅助线
		canvas.drawLine(x, y, getStartX(), y, markerPaint);
		// 底部坐标点
		drawDotOnAxis(canvas, x, getStartY(), markerPaint);
	}

	// 获取行高
	private int getLineHeight() {
		// 图表可高度/刻度值个数
		return (viewHeight - margin * 2) / axisValues.size();
	}

	// 列距
	private int getSpaceWith() {
		// 图表可宽度/数据个数(一般为pageSize)
		return (int) (((viewWidth - margin) * 1.0) / dataList.size());
	}

	// Y轴起始位置
	private int getStartX() {
		// Leaves room for the widest scale label, drawn at x=5, plus a 15 px gap before the axis.
		return (int) (axisPaint.measureText("41℃") + 15);
	}

	// X轴底部
	private int getStartY() {
		// This row is both the X axis and the 35 degree level.
		return viewHeight - margin;
	}

	/**
	 * 当前数据
	 */
	public List<Reading> getCurrentData() {
		// Returns the list held by the view, the same reference passed to setCurrentData.
		return dataList;
	}

	/**
	 * 预警值
	 */
	public float getFeverValue() {
		return feverValue;
	}

	/**
	 * 获取当前数据源
	 */
	public List<Reading> getSourceData() {
		// Until a source list is set, the current data is its own source.
		return sourceData != null ? sourceData : dataList;
	}

	/**
	 * 警报值
	 */
	public float getWarnvalue() {
		return warnValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 获取绘图区域坐标
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		// 存在数据
		if (dataList != null && dataList.size() >= 1) {
			// 绘制坐标轴
			drawAxes(canvas);
			// 绘制预警线
			drawFeverLine(canvas);
			// 绘制警报线
			drawWarnLine(canvas);
			// 绘制曲线
			drawCurve(canvas);
			// 绘制最大值坐标
			if (drawMax) {
				// Drawn last so the callout lies over the curve and its guides.
				drawCurrentMarker(canvas);
			}
		} else {
			// With a null or empty list only this message is drawn, centred horizontally with its
			// baseline at mid-height.
			String info = "暂无数据";
			float length = markerPaint.measureText(info);
			int x = (int) ((viewWidth - length) / 2);
			int y = (int) (viewHeight * 1.0 / 2);
			canvas.drawText(info, x, y, markerPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is examined, against the points recorded by the last drawCurve.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			float x1 = event.getX();
			float y1 = event.getY();
			boolean find = false;
			for (Point point : points) {
				int x0 = point.x;
				int y0 = point.y;
				// 扩大坐标点的普查范围,便于触摸
				if (x1 < x0 + 30) {
					x0 = x0 - 30;
					if (x1 > x0) {
						if (y1 < y0 + 30) {
							y0 = y0 - 30;
							if (y1 > y0) {
								find = true;
							}
						}
					}
				}
			}
			// A hit means the touch lies strictly within 30 px of a point on both axes; the result
			// is only logged.
			ToastUtil.log(TemperatureRangeChart.class.getSimpleName(), "(" + x1 + "," + y1 + "):" + find);
		}
			break;
		}
		// Default View handling decides whether the event is consumed.
		return super.onTouchEvent(event);
	}

	// 设置当前数据
	public void setCurrentData(List<Reading> currentData) {
		// A null list is accepted; onDraw then shows the no-data message.
		this.dataList = currentData;

		// 检索当前数据最大值及其索引
		this.maxIndex = 0;
		// The scan starts at 0 and uses >=, so the last of equal maxima wins; e.g. 36.5, 37.2,
		// 37.2 gives maxIndex 2.
		this.maxValue = 0;
		if (currentData != null) {
			for (int i = 0; i < currentData.size(); i++) {
				if (currentData.get(i).getTemperature() >= this.maxValue) {
					this.maxValue = currentData.get(i).getTemperature();
					this.maxIndex = i;
				}
			}
		}

		invalidate();
	}

	/**
	 * 设置初始页类型
	 * 
	 * @param defaultFirstPage:默认首页
	 */
	public void setDefaultFirstPage(boolean defaultFirstPage) {
		// This is read only inside setSourceData, so it must be set before the source list to
		// affect the first page shown.
		this.defaultFirstPage = defaultFirstPage;
	}

	// 设置是否绘制结束标记
	public void setDrawEnd(boolean drawEnd) {
		// No redraw is requested; the arrow changes on the next draw.
		this.drawEnd = drawEnd;
	}

	// 是否绘制最大值
	public void setDrawMax(boolean drawMax) {
		this.drawMax = drawMax;
		// Redraws at once because it changes both the marker and which dot is skipped.
		invalidate();
	}

	/**
	 * 设置预警值
	 */
	public void setFeverValue(float feverValue) {
		// Moves the drawn line only; drawCurve picks colours through
		// ScreenInfo.classifyTemperature, and no redraw is requested here.
		this.feverValue = feverValue;
	}

	// 设置数据源
	public void setSourceData(List<Reading> sourceData) {
		// A null or empty list is ignored, leaving the previous pager and page in place.
		if (sourceData != null && sourceData.size() > 0) {
			this.sourceData = sourceData;
			this.pager = new Paginator(pageSize, sourceData);
			this.currentPage = 1;

			// 获得总页数
			if (pager != null) {
				// Paging state is rebuilt for each new source list, and currentPage is reset to 1
				// first.
				this.pageCount = pager.getTotalPages();
			} else {
				this.pageCount = 0;
			}

			// 获得初始页
			if (!defaultFirstPage) {
				// Opens on the last page, for example to show the newest readings when the list is
				// in time order.
				this.currentPage = this.pageCount;
			}

			// 加载数据
			if (this.pageCount > 0) {
				// loadPage passes the page to setCurrentData, which finds its maximum and requests
				// the redraw.
				loadPage(this.currentPage);
			}
		}
	}

	/**
	 * 设置警报线
	 */
	public void setWarnvalue(float warnvalue) {
		// Like setFeverValue, this moves only the line and waits for the next draw.
		this.warnValue = warnvalue;
	}
}
