/*
 * Wraps each screen's layout in a SlidingContainer so the whole page can be slid sideways and
 * closed. The int-layout setContentView inflates a shared header above the content and binds the
 * back, title and right-side views through initActionBar; the View overloads add only the given
 * content. setSlideOffset moves the content, and the header if there is one, horizontally, and
 * getSlideOffset reads that position back; SlideAnimation drives this frame by frame. slideEnabled
 * gates sliding and is turned off below Honeycomb.
 */
package com.dorvotec.activity;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotec.R;
import com.dorvotec.utils.KeyboardUtil;

/**
 * ActionBar回退
 */
public class BaseActivity extends com.dorvotec.main.BaseActivity{

	/**
	 * 视图容器
	 */
	protected SlidingContainer contentContainer;
	
	/**
	 * 头部
	 */
	protected View headerView;
	
	/**
	 * 内容
	 */
	protected View contentView;
	
	/**
	 * 是否支持Fling
	 */
	protected boolean slideEnabled = true;
	
	/**
	 * Each setter is guarded on its own, so a NoSuchMethodError from one does not skip the others.
	 */
	private void setupFocus(SlidingContainer container) {
		try {
			container.setFocusable(true);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		
		try {
			container.setClickable(true);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		
		try {
			container.setFocusableInTouchMode(true);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void initActionBar(){
		// headerView stays null until the int-layout setContentView inflates it, so before then no
		// header views are bound.
		if (headerView != null){
			backButton = (ImageView) headerView.findViewById(R.id.back);
			if (backButton != null){
				backButton.setOnClickListener(new BackClickListener(this));
			}
			titleView = (TextView) headerView.findViewById(R.id.title);
			rightButton = (ImageView) headerView.findViewById(R.id.right);
			rightTextView = (TextView) headerView.findViewById(R.id.right_text);
		}
	}
	
	/**
	 * 滑动偏移设置
	 * @param offset
	 */
	public void setSlideOffset(int offset){
		// Below Honeycomb sliding is switched off, so the offset is not applied.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			// 如果没有达到要求的版本，设置为false
			slideEnabled = false;
		}
		if (slideEnabled){
			// Newer versions move the views with setX; the offset is in pixels, so 120 shifts the
			// content and header 120 px to the right.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				
				contentView.setX(offset);
				if (headerView != null) {
					headerView.setX(offset);
				}
			} else {
				RelativeLayout.LayoutParams leftLpt = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
				leftLpt.setMargins(offset, 0, -offset, 0);
				contentView.setLayoutParams(leftLpt);
				RelativeLayout.LayoutParams rightLpt = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
				leftLpt.setMargins(offset, 0, -offset, 0);
			}
		}
	}
	
	public int getSlideOffset(){
		// Reads back the same quantity setSlideOffset writes: the X position on newer versions,
		// and the left margin otherwise.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
			return (int) contentView.getX();
		} else {
			return ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).leftMargin;
		}
	}
	
	/**
	 * SlideAnimationListener calls this when a slide animation ends.
	 */
	protected void closeActivity(){
		// 隐藏输入法
		KeyboardUtil.hideKeyboard(activity);
		this.finish();
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// The container is created once per activity and then reused; later calls clear it so that
		// only the new header and content remain.
		if (contentContainer == null){
			contentContainer = new SlidingContainer(this, this);
			setupFocus(contentContainer);
		} else {
			contentContainer.removeAllViews();
		}
		
		// 实例化Inflater
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		// 得到头View
		headerView = inflater.inflate(R.layout.header_view, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// initActionBar runs right after the header is inflated, so the back, title and right
		// views are bound before subclasses use titleView.
		initActionBar();
		contentContainer.addView(headerView, layoutParams);
		
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Content is placed below the view with id topbar using a RelativeLayout rule, so the
		// header stays above it.
		contentLayoutParams.addRule(RelativeLayout.BELOW, R.id.topbar);
		contentView = inflater.inflate(layoutResID, null);
		contentContainer.addView(contentView, contentLayoutParams);
		
		super.setContentView(contentContainer);
	}

	@Override
	public void setContentView(View contentView) {
		// Unlike the int-layout version, this adds no header and does not touch headerView, so
		// setSlideOffset moves only the content unless a header was set earlier.
		if (contentContainer == null){
			contentContainer = new SlidingContainer(this, this);
			setupFocus(contentContainer);
		} else {
			contentContainer.removeAllViews();
		}
		
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.contentView = contentView;
		contentContainer.addView(contentView, contentLayoutParams);
		
		super.setContentView(contentContainer);
	}

	@Override
	public void setContentView(View contentView, ViewGroup.LayoutParams params) {
		
		if (contentContainer == null) {
			contentContainer = new SlidingContainer(this, this);
			setupFocus(contentContainer);
		} else {
			contentContainer.removeAllViews();
		}
		
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.contentView = contentView;
		contentContainer.addView(contentView, contentLayoutParams);
		
		// The caller's params apply to the container itself, while the content always fills the
		// container.
		super.setContentView(contentContainer, params);
	}
	
}
