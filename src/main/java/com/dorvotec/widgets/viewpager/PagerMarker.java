/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.dorvotec.widgets.viewpager;

interface PagerMarker {
}
