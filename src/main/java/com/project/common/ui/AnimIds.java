/*
 * Fixed int ids for animation resources, grouped as in and out pairs per direction or effect. They
 * are literals, not references, so nothing updates them automatically.
 */
package com.project.common.ui;

/**
 * 动画参数Id
 */
public final class AnimIds {
	//alpha
	public static final int alpha_in      =  0x7f040000;
	public static final int alpha_out     =  0x7f040001;
	//arrow 
	public static final int arrow_in      =  0x7f040002;
	public static final int arrow_out     =  0x7f040003;
	//bottom
	public static final int bottom_in    =  0x7f040004;
	public static final int bottom_out   =  0x7f040005;
	//left
	public static final int left_in      =  0x7f040006;
	public static final int left_out     =  0x7f040007;
	//right
	public static final int popup_right_in  =  0x7f040008;
	public static final int popup_right_out =  0x7f040009;
	//right
	public static final int right_in     =  0x7f04000a;
	public static final int right_out    =  0x7f04000b;
	//scale
	public static final int scale_in     =  0x7f04000c;
	public static final int scale_out    =  0x7f04000d;
	//top 
	public static final int top_in       =  0x7f04000e;
	public static final int top_out      =  0x7f04000f;

}
