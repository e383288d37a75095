/*
 * Plain mutable record of one pager item's object, position and layout values.
 */
package com.dorvotec.widgets.viewpager;

class ItemInfo {
    Object item;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
}
