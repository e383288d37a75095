/*
 * String resource identifiers kept as fixed int constants, declared out of numeric order; each
 * must equal the id in the packaged resources, or lookups return the wrong text or fail.
 */
package com.nordedex.common;

public final class StringIds
{
    public static final int crop_label = 2131230721;
    public static final int multiface_crop_help = 2131230725;
    public static final int runningFaceDetection = 2131230722;
    public static final int savingImage = 2131230724;
    public static final int wallpaper = 2131230723;

    /**
     * Values in this group are also out of numeric order, so check every existing value before
     * adding one, to avoid a duplicate id.
     */
    public static final int details_no = 2131230727;
    public static final int details_ok = 2131230726;
    public static final int global_fullscreen_label = 2131230728;
    public static final int global_loading_label = 2131230729;
    public static final int details_ms = 2131230730;
    public static final int details_hms = 2131230731;
    public static final int resume_playing_title = 2131230732;
    public static final int resume_playing_message = 2131230733;
    public static final int resume_playing_resume = 2131230734;
    public static final int resume_playing_restart = 2131230735;
    public static final int bd_video_default_time_label = 2131230736;

}
