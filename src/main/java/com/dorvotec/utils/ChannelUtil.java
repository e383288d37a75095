package com.dorvotec.utils;

/**
 * 渠道常用工具类
 *
 */
public class ChannelUtil {
}
