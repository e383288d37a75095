/*
 * Drawable resource identifiers kept as fixed int constants; each value must equal the id the
 * packaged resources actually assign, since a lookup with a stale value finds the wrong drawable
 * or none at all.
 */
package com.nordedex.common;

public final class DrawableIds
{
    public static final int camera_crop_height = 2130837624;
    public static final int camera_crop_width = 2130837625;
    public static final int common_global_blue_btn_selector = 2130837633;
    public static final int common_global_white_btn_selector = 2130837634;
    public static final int divider_horizontal_dark = 2130837642;
    public static final int global_blue_btn_normal = 2130837649;
    public static final int global_blue_btn_touch = 2130837650;
    public static final int global_white_btn_normal = 2130837662;
    public static final int global_white_btn_touch = 2130837663;
    public static final int ic_launcher = 2130837678;
    public static final int indicator_autocrop = 2130837679;
}
