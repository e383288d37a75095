/*
 * Builds a thermometer from the custom_thermometer layout plus a separately inflated bubble,
 * sizing each part from its own measured height against a 451x1085 reference image. onMeasure
 * measures, recomputes the tube, bulb and fill sizes, then measures again. showTemperature
 * computes the mercury and bubble geometry for a value where 100 spans the full scale, shows both,
 * and starts ThermometerHandler, which grows the mercury over 15 frames. startAnimation and
 * stopAnimation switch the fill image between a frame animation and a still drawable.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotec.R;
import com.dorvotec.utils.DensityUtils;
import com.dorvotec.utils.DeviceInfoUtil;
import com.dorvotec.utils.ScreenUtils;
import com.project.common.ui.log.LogUtil;

import java.text.DecimalFormat;

public class ThermometerView extends RelativeLayout {

	private ImageView frameImage;
	private ImageView fillImage;
	private ImageView bulbImage;
	/**
	 * This field and the other package-visible ones below are read and written by
	 * ThermometerHandler on every frame.
	 */
	View mercuryView;
	View bubbleView;
	TextView rawValueText;
	TextView convertedValueText;
	Context context;
	float temperature = 0.0f;
	float currentHeight = 0;
	private int containerHeight;
	private int tubeWidth;
	private int bulbWidth;
	private int bulbHeight;
	private int bulbMarginBottom;
	int baseMargin;
	int targetHeight;
	int labelHeight;
	private AnimationDrawable fillAnimation;
	int frame;
	int frameCount;
	float frameStep;

	Handler animationHandler = new ThermometerHandler(this);

	public ThermometerView(Context context) {
		super(context);
		initViews();
	}

	public ThermometerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ThermometerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		context = getContext();
		// Inflated without a parent and added centred horizontally; the bubble is added after it,
		// so it draws on top.
		View view = LayoutInflater.from(context).inflate(R.layout.custom_thermometer, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addView(view, params);

		frameImage = (ImageView) findViewById(R.id.frame);
		fillImage = (ImageView) findViewById(R.id.fill);
		bulbImage = (ImageView) findViewById(R.id.bottom);
		mercuryView = findViewById(R.id.mercuryView);
		// Mercury and bubble stay hidden until showTemperature makes them visible.
		mercuryView.setVisibility(View.INVISIBLE);
		bubbleView = LayoutInflater.from(context).inflate(R.layout.custom_temperature_bubble, null);
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(bubbleView, params);
		bubbleView.setVisibility(View.INVISIBLE);
		rawValueText = (TextView) bubbleView.findViewById(R.id.raw);
		convertedValueText = (TextView) bubbleView.findViewById(R.id.text);
		
	}

	private void updateLayoutSizes() {
		ScreenUtils.init(context);
		int availableHeight = ScreenUtils.getScreenHeight(context)
				- DensityUtils.dpToPx(context, 180.0f)
				- ScreenUtils.getStatusBarHeight(context)
				- ScreenUtils.getNavigationBarHeight(context);
		// Runs from onMeasure, after the view has measured its own height; onMeasure then
		// measures the children again with these sizes.
		this.containerHeight = getMeasuredHeight();
		LogUtil.log("MyTest", "实测高度:" + availableHeight + ",自测高度:" + this.containerHeight);
		// Sizes below are scaled from a 451x1085 reference image
		tubeWidth = 451 * this.containerHeight / 1085;
		// Params are changed in place without setLayoutParams; the second super.onMeasure in
		// onMeasure reads them.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameImage.getLayoutParams();
		layoutParams.width = tubeWidth;
		layoutParams.height = this.containerHeight;

		// For a 1085-pixel height: tube 451 wide, bulb 127 wide and 129 high, bulb bottom margin
		// 105.
		bulbWidth = tubeWidth * 127 / 451;
		bulbHeight = 129 * bulbWidth / 127;
		bulbMarginBottom = 105 * this.containerHeight / 1085;

		layoutParams = (FrameLayout.LayoutParams) fillImage.getLayoutParams();
		layoutParams.width = bulbWidth;
		layoutParams.height = bulbHeight;
		layoutParams.bottomMargin = bulbMarginBottom;

		layoutParams = (FrameLayout.LayoutParams) bulbImage.getLayoutParams();
		layoutParams.width = bulbWidth;
		layoutParams.height = bulbHeight;
		layoutParams.bottomMargin = bulbMarginBottom;

	}

	public void startAnimation() {
		fillImage.setImageResource(R.drawable.thermometer);
		fillAnimation = (AnimationDrawable) fillImage.getDrawable();
		// The cast needs the drawable set just above to be an AnimationDrawable.
		fillAnimation.start();

	}

	public void showTemperature(float temperature) {
		this.temperature = temperature;
		updateHeights(this.temperature);
		mercuryView.setVisibility(View.VISIBLE);
		bubbleView.setVisibility(View.VISIBLE);
		frame = 0;
		frameCount = 15;
		// Fifteen equal steps: a target of 300 grows by 20 pixels per frame.
		frameStep = targetHeight * 1f / frameCount;
		// Clears any running chain so only one animation advances frame.
		animationHandler.removeMessages(1);
		// The first frame runs at once instead of after the 100 ms delay.
		animationHandler.sendEmptyMessage(1);
	}

	public void stopAnimation() {
		if (fillAnimation != null) {
			fillAnimation.stop();
		}
		fillImage.setImageResource(R.drawable.thermometer_02);
		
	}
	
	public void updateHeights(float temperature) {
		currentHeight = 0;
		// For a height of 1085 the scale is 680 pixels, so 37.5 gives 255 plus a fixed 25 offset,
		// for 280.
		int scaleHeight = 680 * this.containerHeight / 1085;
		int mercuryWidth = 35 * bulbWidth / 127;
		targetHeight = (int) (scaleHeight * temperature / 100) + 25 * this.containerHeight / 1085;
		// Mercury starts on top of the bulb; the bulb sizes come from onMeasure and stay 0 until
		// the view is measured.
		baseMargin = bulbMarginBottom + bulbHeight;
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mercuryView.getLayoutParams();
		layoutParams.width = mercuryWidth;
		layoutParams.height = 0;
		layoutParams.bottomMargin = baseMargin;
		int labelBaseWidth = 180 * this.containerHeight / 1085;
		int labelWidth = labelBaseWidth * 3 / 2;
		// The bubble is 1.5 times a base width, with 231:186 proportions; at height 1085 the base
		// of 180 gives 270 wide and 217 high.
		labelHeight = labelWidth * 186 / 231;
		RelativeLayout.LayoutParams rlayoutParams = (RelativeLayout.LayoutParams) bubbleView.getLayoutParams();
		rlayoutParams.width = labelWidth;
		rlayoutParams.height = labelHeight;
		// Measured from the view's centre: half the tube width, then half the base width further
		// left.
		rlayoutParams.leftMargin = getWidth() / 2 - tubeWidth / 2 - labelBaseWidth / 2;
		// Puts the bubble's middle level with the empty mercury top.
		rlayoutParams.bottomMargin = baseMargin + 0 - labelHeight / 2;
	}

	/**
	 * Hides with GONE, not INVISIBLE, and writes zero readings, converting 0 for the first text.
	 */
	public void reset() {
		updateHeights(0);
		mercuryView.setVisibility(View.GONE);
		bubbleView.setVisibility(View.GONE);
		DecimalFormat decimalFormat = new DecimalFormat("00.0");
		convertedValueText.setText(context.getResources().getString(R.string.t_graph_text, 
				decimalFormat.format(DeviceInfoUtil.celsiusToFahrenheit(0))));
		rawValueText.setText(context.getResources().getString(R.string.t_graph_raw, 
				decimalFormat.format(0)));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Two passes: the first gives the measured height the sizes are derived from, the second
		// applies the updated child params.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateLayoutSizes();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
