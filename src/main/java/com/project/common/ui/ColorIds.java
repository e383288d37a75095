/*
 * Fixed int ids for colours used by shared UI: basic colours, list dividers, text, tips,
 * round-rect buttons and the popup background. All are literals numbered in one consecutive run.
 */
package com.project.common.ui;

/**
 * 颜色相关参数Id
 */
public final class ColorIds {
	//basic colors
	public static final int white = 0x7f060000;
	public static final int blue  = 0x7f060001;
	public static final int gray  = 0x7f060002; 
	public static final int gray2 = 0x7f060003; 
	//list divider
	public static final int  global_list_divide_bg = 0x7f060004;
	public static final int  global_list_divide_bg2 = 0x7f060005;
	
	//font color
	public static final int  main_font_color = 0x7f060006;
	public static final int  small_text_color = 0x7f060007;
	
	//tip color
	public static final int  global_tip_color = 0x7f060008;
	
	// 按钮通用
	public static final int round_rect_button_normal_color = 0x7f060009;
	public static final int round_rect_button_pressed_color = 0x7f06000a;
	
	
	public static final int global_popup_bg_color = 0x7f06000b;
	
}
