package com.dorvotec.widgets.temp.data;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

public class ScreenInfo {

    /**
     * These defaults stay until initScreenSize runs, and getColumnCount reads screenWidth, so call
     * initScreenSize first.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;

    /**
     * Measure text width ...
     */
    private static float measureTextWidth(String text) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(20.0f);
        paint.setStrokeWidth(3.0f);

        return paint.measureText(text);
    }

    /**
     * @return interval count ... <br>
     *         one interval corresponds one header time&amp;temperature pair
     *         data...
     */
    public static int getColumnCount() {
        // Columns = (screenWidth - tempWidth - 72) / timeWidth, truncated. If timeWidth were 80
        // and tempWidth 50, a 480 width gives (480-50-72)/80 = 4.
        float timeWidth = measureTextWidth("15:45:34") + 5.0f;
        float tempWidth = measureTextWidth("41\u2103") + 15.0f;
        int temperature_range = 72;
        return (int) ((screenWidth - tempWidth - temperature_range) / timeWidth);
    }

    /**
     * Classify temperature range <br>
     * 1: Normal body temperature <br>
     * 2: temperature from 37.3 to 38.0 <br>
     * 3: hyperpyrexia: temperature higher than 38.0 <br>
     * 1: other temperature
     *
     * @param temperature
     * @return mark value 1 or 2 or 3
     */
    public static int classifyTemperature(float temperature) {
        // Above 37.3 up to 38.0 inclusive gives 2, above 38.0 gives 3, all else, NaN included,
        // gives 1. 37.3 is a double here, so 37.3f itself gives 1.
        return temperature > 37.3 && temperature <= 38.0f ? 2
                : temperature > 38.0f ? 3 : 1;

    }

    /**
     * Overwrites the shared static size for every caller with the activity's default display
     * metrics.
     */
    public static void initScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

    }
}
