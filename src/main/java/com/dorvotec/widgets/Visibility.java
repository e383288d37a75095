/*
 * Two-state visibility value, visible or invisible, with no gone state.
 */
package com.dorvotec.widgets;

public enum Visibility {
    Visible,
    Invisible
}
