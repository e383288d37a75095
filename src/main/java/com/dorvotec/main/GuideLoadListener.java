/*
 * Image-loading listener bound to a GuideActivity that keeps every default callback of
 * SimpleImageLoadingListener.
 */
package com.dorvotec.main;

class GuideLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final GuideActivity guide;

	GuideLoadListener(GuideActivity guideActivity) {
		guide = guideActivity;
	}
}
