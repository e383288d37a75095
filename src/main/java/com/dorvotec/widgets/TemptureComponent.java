/*
 * Shows a progress bar by setting the height of a view inside an inflated layout. Heights come
 * from this view's current height on a 610-unit scale: the bar's range is 500 of it minus a
 * 10-unit margin. setProgress sets the height at once, while setIncrementProgress animates it by
 * posting message 15 to TemptureComponentHandler, which reads and writes tick, currentHeight,
 * targetHeight and step here.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

public class TemptureComponent extends RelativeLayout {
	protected static final String TAG = TemptureComponent.class.getSimpleName();
	int tick;
	int currentHeight;
	int targetHeight;
	double step;
	private int stepCount;
	private ImageView imageView;
	private View progressView;
	/**
	 * Created without a looper argument, so it uses the constructing thread's looper and the
	 * animation steps run there.
	 */
	Handler handler = new TemptureComponentHandler(this);
	private Context context;
	private int totalHeightPx;
	private int marginPx;
	private int totalTempHeightPx;

	public TemptureComponent(Context context) {
		super(context);
		initView();
	}
	
	public TemptureComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public TemptureComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		context = getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.temperature_component, null);
		if(null != view) {
			imageView = (ImageView) view.findViewById(R.id.bg_tempe);
			progressView = view.findViewById(R.id.tempe);
			addView(view);
		}
	}
	
	private void setBottomMargin(View view, int bottomMargin) {
		// The cast needs the view's params to be RelativeLayout params, which holds when its
		// parent in the inflated layout is a RelativeLayout.
		LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
		layoutParams.bottomMargin = bottomMargin;
		view.setLayoutParams(layoutParams);
	}

	final void setProgressHeight(int height) {
		LayoutParams layoutParams = (LayoutParams) progressView.getLayoutParams();
		layoutParams.height = height;
		progressView.setLayoutParams(layoutParams);
	}

	public void setIncrementProgress(int progress) {
		// Cancels any running animation first, so two message chains never drive the height
		// together.
		handler.removeMessages(15);
		setViewHeight(this.getHeight());
		currentHeight = 0; // currentHeight表示目前temperatureView高度，现在将其设为0
		tick = 0; //动画计数，在handleMessage中递增
		//目标高度为(totalTempHeightPx - marginPx)的progress百分比
		targetHeight = (totalTempHeightPx - marginPx) * progress / 100;
		step = targetHeight / 20;
		stepCount = 20;
		// Replaces the line above: height is step squared times tick, which equals target/20 per
		// tick, so a target of 245 gives step 3.5 and is reached at tick 20.
		step = Math.sqrt(targetHeight * 1d / stepCount);
		final Message message = handler.obtainMessage();
		message.what = 15;
		// The first step runs 50 ms later on the handler's thread.
		handler.sendMessageDelayed(message, 50);//延迟50ms继续运行handleMessage方法
	}
	
	public void setProgress(int progress) {
		setViewHeight(this.getHeight());
		currentHeight = 0; // currentHeight表示目前temperatureView高度，现在将其设为0
		tick = 0; //动画计数，在handleMessage中递增
		//目标高度为(totalTempHeightPx - marginPx)的progress百分比
		targetHeight = (totalTempHeightPx - marginPx) * progress / 100;
		// No animation: the height jumps straight to the target, and queued message 15 is not
		// removed here.
		setProgressHeight(targetHeight);
	}
	
	public void setViewHeight(int height) {
		totalHeightPx = height;
		// Integer arithmetic on the 610 scale: a 610-pixel view gives margin 10 and range 500,
		// leaving 110 as the progress view's bottom margin.
		marginPx = totalHeightPx * 10 / 610;
		totalTempHeightPx = totalHeightPx * 500 / 610; //temperatureView总高度
		step = totalTempHeightPx / 100;
		int progressMarginBottomPx = totalHeightPx - totalTempHeightPx;
		ToastUtil.log(TAG, 
				"width:" + getWidth() + ",height:" + getHeight()
				+ ",totalHeightPx:" + totalHeightPx + ",totalTempHeightPx:" + totalTempHeightPx
				+ ",progressMarginBottomPx:" + progressMarginBottomPx);
		setBottomMargin(progressView, progressMarginBottomPx);
	}

}
