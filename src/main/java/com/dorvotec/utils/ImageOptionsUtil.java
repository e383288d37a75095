/*
 * Builds Universal Image Loader display options in which one placeholder drawable is shown while
 * loading, for an empty URI and on failure. Images are cached in memory and decoded as RGB_565,
 * which uses two bytes per pixel and has no alpha channel.
 */
package com.dorvotec.utils;

import android.graphics.Bitmap;

import com.dorvotec.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * UIL options工具类
 *
 */
public class ImageOptionsUtil {

	/**
	 * 从统一的地方建立一个初始化options
	 * @return
	 */
	public static DisplayImageOptions getDefaultOptions()
	{
		return getOptions(R.drawable.default_big_avatar_all);
	}

	/**
	 * 获取默认UIL-options, 图片显示由参数控制
	 *
	 * @return
	 */
	public static DisplayImageOptions getOptions(int resId)
	{
		return (new DisplayImageOptions.Builder()).cacheInMemory(true)		//设置是否用于内存缓存
								.showImageOnLoading(resId)			//加载图片中显示的图片
								.showImageForEmptyUri(resId)			//URI为空时显示的图片
								.showImageOnFail(resId)			//无SDCard图片时显示的图片
								.bitmapConfig(Bitmap.Config.RGB_565).build();					//显示图片的配置:压缩率
	}

	public static DisplayImageOptions getAltOptions() {
		return getOptions(R.drawable.default_image);
	}
}
