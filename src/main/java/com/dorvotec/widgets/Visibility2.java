package com.dorvotec.widgets;

/**
 * Visibility flag with only visible and invisible states.
 */
public enum Visibility2 {
  Visible, Invisible
}
