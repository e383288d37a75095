/*
 * Fixed int ids for drawables, mainly round-rect background selectors and shapes, plus the
 * launcher icon and a red tip shape.
 */
package com.project.common.ui;

/**
 * drawable 相关参数Id
 */
public final class DrawableIds {
	public static final int  round_rect_bottom_bg_shape_selector            = 0x7f0200e0;
	public static final int  round_rect_middle_bg_shape_selector            = 0x7f0200e1;
	public static final int  round_rect_top_and_bottom_bg_shape_selector    = 0x7f0200e2;
	/**
	 * Declaration order differs from value order here: this selector is e4, while the plain shape
	 * below is e3.
	 */
	public static final int  round_rect_top_bg_shape_selector               = 0x7f0200e4;
	public static final int  round_rect_top_bg_shape                        = 0x7f0200e3;
	public static final int  ic_launcher                                    = 0x7f0200ae;
	public static final int  global_red_tip_shape                           = 0x7f02009b;
}
