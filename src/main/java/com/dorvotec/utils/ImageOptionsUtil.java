package com.dorvotec.utils;

import android.graphics.Bitmap;

import com.a.a.b.d_2;
import com.a.a.b.e_2;

/**
 * UIL options工具类
 *
 */
public class ImageOptionsUtil {

	/**
	 * 从统一的地方建立一个初始化options
	 * @return
	 */
	public static d_2 getDefaultOptions()
	{
		return getOptions(2130837639);
	}

	/**
	 * 获取默认UIL-options, 图片显示由参数控制
	 *
	 * @return
	 */
	public static d_2 getOptions(int resId)
	{
		// One resId fills all three placeholder slots. RGB_565 uses 2 bytes per pixel instead of
		// 4.
		return (new e_2()).a(true)		//设置是否用于内存缓存
								.a(resId)			//加载图片中显示的图片
								.c(resId)			//URI为空时显示的图片
								.b(resId)			//无SDCard图片时显示的图片
								.a(Bitmap.Config.RGB_565).a();					//显示图片的配置:压缩率
	}

	public static d_2 getAltOptions() {
		return getOptions(2130837640);
	}
}
