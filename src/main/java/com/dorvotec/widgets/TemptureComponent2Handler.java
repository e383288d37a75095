/*
 * Animates TemptureComponent2 on message 1: every 100 ms it raises the top of the component's
 * progress rectangle from baseY by step squared times tick and redraws, until tick reaches
 * totalTicks. At that point the top snaps to targetTop, the animating flag is cleared and any
 * queued step is dropped.
 */
package com.dorvotec.widgets;

import android.os.Handler;
import android.os.Message;

 class TemptureComponent2Handler extends Handler {
	 final TemptureComponent2 component;
     TemptureComponent2Handler(TemptureComponent2 temptureComponent2) {
		component = temptureComponent2;
	}

	@Override
     public void handleMessage(Message msg) {
         switch (msg.what) {
         case 1:
        	 component.tick++;
 			if (component.tick < component.totalTicks) {
 				// With no rectangle the tick still advances, and the view is still redrawn and the
 				// next step queued.
 				if(component.progressRect!= null) {
 				component.progressRect.top = (float) (component.baseY - component.step* component.step* component.tick);
 				component.progressRect.bottom = component.baseY;
 				 }
 				component. invalidate();
 				final Message message = component.handler.obtainMessage();
    			message.what = 1;
    			component.handler.sendMessageDelayed(message, 100);//延迟100ms继续运行handleMessage方法
 			}
 			else {
 				if(component.progressRect!= null) {
 				component.progressRect.top = component.targetTop;
 				component.progressRect.bottom = component.baseY;
 				}
 				component.animating = false;
 				// Removes any queued step so nothing moves the rectangle after its final position.
 				component.handler.removeMessages(1);
 			}
         	
         	break;

         default:
             break;
         }
     }
 }
