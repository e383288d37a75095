/*
 * Fixed int ids for the popup layouts and a test activity layout.
 */
package com.project.common.ui;

/**
 * 布局文件参数Id
 */
public final class LayoutIds {
	
	//layout xml
	public static final int global_popup_item   = 0x7f030020;
	public static final int global_popup_layout = 0x7f030021;
	
	// activity
	public static final int test_activity_layout   = 0x7f030048;
}
