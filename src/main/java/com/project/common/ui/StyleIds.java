/*
 * Fixed int ids for themes, popup and activity animation styles, text styles and divider styles.
 * All are literals numbered consecutively across the groups.
 */
package com.project.common.ui;

/**
 * 风格参数Id
 */
public final class StyleIds {
	// theme参数
    public static final int AppBaseTheme        = 0x7f090000;
    public static final int AppTheme            = 0x7f090001;
    public static final int BottomPopupAnimation= 0x7f090002;
    public static final int TopPopupAnimation   = 0x7f090003;
    public static final int activityAnimation = 0x7f090004;
 
    // common字体参数
    public static final int MainText         = 0x7f090005;
    public static final int MaxText          = 0x7f090006;
    public static final int TitleText        = 0x7f090007;
    public static final int RedTextPoint     = 0x7f090008;
    public static final int SmallText        = 0x7f090009;
    public static final int leastText        = 0x7f09000a;
    
    // common间隔参数
    public static final int GlobalDivider        = 0x7f09000b;
    public static final int GlobalListDivider    = 0x7f09000c;
}
