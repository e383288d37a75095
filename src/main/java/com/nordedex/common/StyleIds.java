/*
 * Holds no style resource identifiers; the class is only an empty constant holder.
 */
package com.nordedex.common;

public final class StyleIds
{
}
