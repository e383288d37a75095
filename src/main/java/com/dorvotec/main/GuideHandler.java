/*
 * Handles messages for a GuideActivity on the handler's looper thread. Code 16 moves the pager to
 * guide.currentPage and refreshes the indicators, and every other code is ignored.
 */
package com.dorvotec.main;

import android.os.Handler;
import android.os.Message;

class GuideHandler extends Handler {

	final GuideActivity guide;

	GuideHandler(GuideActivity guideActivity) {
		guide = guideActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16: // 翻到当前页并刷新指示器
			guide.viewPager.setCurrentItem(guide.currentPage);
			guide.updateIndicators();
			break;
		}
	}
}
