/*
 * Captures a setBitmapInfo call made before CropImageView has a width, so that onLayout can replay
 * it unchanged.
 */
package com.nordedex.common.crop.view;

import com.nordedex.common.crop.gallery.ImageInfo;

class DeferredImageSet implements Runnable {

	final CropImageView view;
	private final ImageInfo info;
	private final boolean reset;

	DeferredImageSet(CropImageView view, ImageInfo info, boolean reset) {
		this.view = view;
		this.info = info;
		this.reset = reset;

	}

	public void run() {
		view.setBitmapInfo(info, reset);
	}

}
