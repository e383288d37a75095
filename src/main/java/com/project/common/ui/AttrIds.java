package com.project.common.ui;

/**
 * 视图相关参数Id
 */
public final class AttrIds {
}
