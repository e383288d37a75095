/*
 * Decelerating curve f(t) = (t - 1)^5 + 1, mapping 0 to 0 and 1 to 1; for example f(0.5) =
 * 0.96875.
 */
package com.dorvotec.widgets.viewpager;

import android.view.animation.Interpolator;

class QuartOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * (t * t * t * t) + 1.0f;
    }
}
