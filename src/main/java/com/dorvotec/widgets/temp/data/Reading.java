package com.dorvotec.widgets.temp.data;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A temperature Reading object ... <br>
 * every reading item has its time and value ...
 *
 */
public class Reading {

    // read temperature at this moment ...
    private Date time;
    // temperature value ...
    private float temperature;

    /**
     *
     * @param time   the moment of the reading ...
     * @param temperature   the temperature value
     */
    public Reading(Date time, float temperature) {
        this.time = time;
        this.temperature = temperature;
    }

    /**
     *
     * @return formatted with "yyyy-MM-dd HH:mm:ss"
     */
    public String formatDateTime() {
        // Returns null when no time was given. A new formatter per call avoids sharing one, and
        // uses the default locale and time zone.
        return time == null ? null
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    /**
     *
     * @return formatted with "HH:mm:ss"
     */
    @SuppressLint("SimpleDateFormat")
    public String formatTime() {
        // Same null rule and per-call formatter, giving e.g. "15:45:34".
        return time == null ? null
                : new SimpleDateFormat("HH:mm:ss").format(time);
    }

    /**
     *
     * @return temperature value
     */
    public float getTemperature() {
        return temperature;
    }

}
