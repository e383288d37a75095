/*
 * Drives TemptureComponent's bar height on message 15: each message increments tick and sets
 * currentHeight to step squared times tick, capped at targetHeight. It applies that height and
 * posts the next message after 50 ms until the target is reached.
 */
package com.dorvotec.widgets;

import android.os.Handler;
import android.os.Message;

    class TemptureComponentHandler extends Handler {
    	final TemptureComponent component;
        TemptureComponentHandler(TemptureComponent temperatureComponent) {
			component = temperatureComponent;
		}

		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 15:
	        	component.tick ++;
    			if (component.currentHeight < component.targetHeight) {
    				// Truncated to int: with step 3.5, tick 3 gives 36.75, stored as 36.
    				component.currentHeight = (int) (component.step * component.step * component.tick);
    		        if (component.currentHeight >= component.targetHeight) {
    		        	component.currentHeight = component.targetHeight;
    		        	component.handler.removeMessages(15);
    		        } else {
    					final Message message = component.handler.obtainMessage();
    					message.what = 15;
    		        	component.handler.sendMessageDelayed(message, 50);//延迟50ms继续运行handleMessage方法
    		        }
    				component.setProgressHeight(component.currentHeight);
    			} else {
    				component.setProgressHeight(component.targetHeight);
    	        	component.handler.removeMessages(15);
    			}
            	
            	break;

            default:
                break;
            }
        }
    }
