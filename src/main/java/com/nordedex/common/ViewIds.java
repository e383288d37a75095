/*
 * Fixed view id constants; each must match the id assigned in the packaged resources.
 */
package com.nordedex.common;

public final class ViewIds
{
    public static final int discard = 2131361914;
    public static final int image = 2131361912;
    public static final int save = 2131361913;
}
