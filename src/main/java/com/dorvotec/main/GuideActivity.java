/*
 * Shows a swipeable guide of three images with a row of dot indicators, and shows the start button
 * only on the last page. initViews sizes the pager to the images' aspect ratio, builds one
 * ImageView per entry in guideImages, creates one dot per page and registers this class for page
 * changes. onPageSelected then keeps currentPage, the dots and the button in step with the visible
 * page.
 */
package com.dorvotec.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvotec.R;
import com.dorvotec.utils.PreferenceHelper;
import com.dorvotec.utils.ScreenUtils;
import com.dorvotec.utils.ToastUtil;
import com.dorvotec.widgets.ChildViewPager;
import com.dorvotec.widgets.OnSingleTapListener;

import java.util.ArrayList;

public class GuideActivity extends Activity implements OnPageChangeListener,
		OnSingleTapListener {
	public static final String TAG = GuideActivity.class.getName();
	
	private int[] guideImages = { R.drawable.bg_guide_1, R.drawable.bg_guide_2,
			R.drawable.bg_guide_3 };
	Activity activity;
	PreferenceHelper settings;
	public Handler handler = new GuideHandler(this);
	private GuidePagerAdapter pagerAdapter;
	int currentPage;
	ArrayList<View> pages;
	public ViewGroup indicatorContainer;
	private ImageView indicatorView;
	private ImageView[] indicators;
	private Button startButton;
	ChildViewPager viewPager;

	private void loadImage(final ImageView imageView, final String imageUri) {
		ImageLoader.getInstance().displayImage(imageUri, imageView,
				new GuideLoadListener(GuideActivity.this));
	}

	private void initViews() {
		currentPage = 0;
		startButton = (Button) findViewById(R.id.bt_guide_skip);
		startButton.setOnClickListener(new GuideSkipListener(GuideActivity.this));
		
		viewPager = (ChildViewPager) findViewById(R.id.vp_guide_container);
		viewPager.setOnSingleTouchListener(this);
		
		// Pixel size of the guide artwork; the pager height below is derived from this ratio.
		int srcWidth = 640;
		int srcHeight = 1136;

		int width = ScreenUtils.getScreenWidth(activity);
		int height = ScreenUtils.getScreenHeight(activity);
		
		//bitmap尺寸小于屏幕分辨率的时候，需要强制缩放.
		if (srcWidth < width) {
			height = ScreenUtils.getScaledHeight(activity, srcWidth,
					srcHeight);
		} else {
			// Used on screens no wider than the artwork. For example, a width of 480 gives 480 *
			// 1136 / 640 = 852 in integer math, so the pager is 480 by 852.
			height = width * srcHeight / srcWidth;
		}
		
		ToastUtil.log(TAG, "width:" + width + ", height:" + height + " | bmpWidth:" + srcWidth + "," + "bmpHeight:" +srcHeight);
		
		// Both branches replace the screen height, so the pager can be shorter or taller than the
		// screen. FIT_XY on each page then stretches its image to fill this size.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		viewPager.setLayoutParams(lp);

		pages = createPages();
		pagerAdapter = new GuidePagerAdapter(GuideActivity.this);

		indicatorContainer = (ViewGroup) findViewById(R.id.ll_guide_indicator);
		indicatorContainer.setVisibility(View.VISIBLE);
		indicatorContainer.removeAllViews();
		// Sized from guideImages while the loop runs over pages. The two lengths match because
		// createPages makes exactly one page per image.
		indicators = new ImageView[guideImages.length];
		for (int i = 0; i < pages.size(); i++) {
			indicatorView = new ImageView(activity);
			indicatorView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			indicatorView.setPadding(10, 0, 10, 0);
			indicators[i] = indicatorView;
			if (i == currentPage) {
				indicators[i]
						.setBackgroundResource(R.drawable.ic_feed_online_blow);
			} else {
				indicators[i]
						.setBackgroundResource(R.drawable.ic_feed_offline);
			}
			// With a single page no dots are added, so the row stays empty even though indicators
			// still holds the views.
			if (pages.size() > 1) {
				indicatorContainer.addView(indicators[i]);
			}
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private ArrayList<View> createPages() {
		ArrayList<View> pages = new ArrayList<View>();
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			loadImage(imageView, "drawable://" + guideImages[i]);
			pages.add(imageView);
		}
		return pages;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		int i = 0;
		// On each pass the selected dot is marked again and the dot at index i is cleared if it is
		// not the selected one. After the loop only indicators[position] is highlighted.
		for (i = 0; i < indicators.length; i++) {
			indicators[position]
					.setBackgroundResource(R.drawable.ic_feed_online_blow);
			if (position != i) {
				indicators[i]
						.setBackgroundResource(R.drawable.ic_feed_offline);
			}
		}

		// With three images the last page is index 2. The button hides again if the user swipes
		// back from it.
		if (currentPage == guideImages.length - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSingleTap() {
		
	}

	void updateIndicators() {
		int cout = indicatorContainer.getChildCount();
		for (int i = 0; i < cout; i++) {
			indicatorContainer.getChildAt(i).setEnabled(false);
		}
		// The null check covers a currentPage that has no child view, as happens when only one
		// page exists and no dots were added.
		if (null != indicatorContainer.getChildAt(currentPage)) {
			indicatorContainer.getChildAt(currentPage).setEnabled(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set, and activity assigned, before initViews, because initViews looks
		// up views and creates ImageViews with activity.
		setContentView(R.layout.activity_guide);
		activity = this;
		settings = PreferenceHelper.getInstance(activity);
		initViews();
	}
}
