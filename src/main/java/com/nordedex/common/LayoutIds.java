/*
 * Fixed layout resource identifier; it must match the packaged resources' id.
 */
package com.nordedex.common;

public final class LayoutIds
{
    public static final int crop_image = 2130903068;
}
