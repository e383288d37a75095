/*
 * Fixed int ids for the popup item, line, content, title, list and cancel views, plus three
 * show_popup buttons.
 */
package com.project.common.ui;

/**
 * 视图参数Id
 */
public final class ViewIds {
	public static final int item_btn             = 0x7f0a007f;
	public static final int line_v               = 0x7f0a0080;
	public static final int popup_content_ll     = 0x7f0a0081;
	public static final int base_popup_title_tv  = 0x7f0a0082;
	public static final int base_title_line_v    = 0x7f0a0083;
	public static final int base_lv              = 0x7f0a0084;
	public static final int cancel_btn           = 0x7f0a0085;
	/**
	 * The show_popup ids start a separate run that does not follow on from the ids above.
	 */
	public static final int show_popup_btn1      = 0x7f0a00f5;
	public static final int show_popup_btn2      = 0x7f0a00f6;
	public static final int show_popup_btn3      = 0x7f0a00f7;
	
}
