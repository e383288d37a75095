/*
 * Steps ThermometerView's mercury animation, one step per message: frame advances and the height
 * grows by frameStep until frameCount. Then it snaps to targetHeight and fills the bubble with the
 * converted and raw temperature. Each step moves the bubble so its middle follows the mercury top
 * and sets the mercury view's height, working only through the view's package-visible fields.
 */
package com.dorvotec.widgets;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorvotec.R;
import com.dorvotec.utils.DeviceInfoUtil;

import java.text.DecimalFormat;

class ThermometerHandler extends Handler {
	final ThermometerView owner;

	ThermometerHandler(ThermometerView thermometerView) {
		owner = thermometerView;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.frame++;
		FrameLayout.LayoutParams layoutParams = null;
		if (owner.frame < owner.frameCount) {
			owner.currentHeight = owner.frameStep * owner.frame;
			// Posts the next step with what 1 after 100 ms; showTemperature removes these before
			// starting over.
			owner.animationHandler.sendEmptyMessageDelayed(1, 100);
		} else {
			owner.animationHandler.removeMessages(1);
			owner.currentHeight = owner.targetHeight;
			// Texts are set only on the last frame; the 00.0 pattern pads 7.5 to 07.5.
			DecimalFormat decimalFormat = new DecimalFormat("00.0");
			owner.convertedValueText.setText(owner.context.getResources().getString(R.string.t_graph_text,
					decimalFormat.format(DeviceInfoUtil.celsiusToFahrenheit(owner.temperature))));
			owner.rawValueText.setText(owner.context.getResources().getString(R.string.t_graph_raw,
					decimalFormat.format(owner.temperature)));
		}
		
		RelativeLayout.LayoutParams rlayoutParams = (RelativeLayout.LayoutParams) owner.bubbleView.getLayoutParams();
		// With baseMargin 200, height 150 and labelHeight 60, the bubble's bottom is at 320, so
		// its middle is level with the mercury top at 350.
		rlayoutParams.bottomMargin = owner.baseMargin + (int) (owner.currentHeight - owner.labelHeight / 2);
		owner.bubbleView.setLayoutParams(rlayoutParams);

		layoutParams = (FrameLayout.LayoutParams) owner.mercuryView.getLayoutParams();
		layoutParams.height = (int) owner.currentHeight;
		owner.mercuryView.setLayoutParams(layoutParams);
	}
}
