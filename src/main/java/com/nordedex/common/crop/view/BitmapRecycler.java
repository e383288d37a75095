/*
 * Callback that receives each bitmap CropImageView replaces, for disposal.
 */
package com.nordedex.common.crop.view;

import android.graphics.Bitmap;

public interface BitmapRecycler {
	
	/**回收bitmap
	 * @param bitmap
	 */
	void recycle(Bitmap bitmap);

}
