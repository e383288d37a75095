// Stand-in for the MPAndroidChart library: formats values with a fixed number of decimals.
package com.github.mikephil.charting.utils;

public class DefaultValueFormatter {

    private final String format;

    public DefaultValueFormatter(int digits) {
        // Unlike MPAndroidChart's DecimalFormat, no thousands grouping separators.
        format = "%." + digits + "f";
    }

    public String getFormattedValue(float value) {
        return String.format(format, value);
    }
}
