/*
 * Draws its image drawable stretched to the view's bounds and masks it with a bitmap that
 * subclasses supply through createBitmap, so only the pixels under the mask's alpha remain. The
 * mask is built on the first draw and reused until it is recycled. The DST_IN paint is created
 * once.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImageView extends ImageView {
	private static final Xfermode maskXfermode;
	static {
		// With DST_IN, the pixels already drawn are scaled by the source alpha, so the mask's
		// alpha decides what stays.
		maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}
	private Bitmap cachedBitmap;
	private Paint paint;

	public MaskedImageView(Context context) {
		super(context);
	}

	public MaskedImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public MaskedImageView(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
	}

	/**
	 * Called from onDraw on the first draw and again after the cached mask is recycled. The result
	 * is drawn unscaled at the top-left.
	 */
	public abstract Bitmap createBitmap();

	// Draws the drawable, then keeps only the parts covered by the mask bitmap
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable != null)
			try {
				if (paint == null) {
					paint = new Paint();
					paint.setFilterBitmap(false);
					paint.setXfermode(maskXfermode);
				}
				// The offscreen layer limits the mask to the drawable drawn into it, so content
				// beneath the view is not cut away; restoreToCount then composites the layer.
				int saveCount = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(),
						null, Canvas.ALL_SAVE_FLAG);
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);
				if (this.cachedBitmap == null || this.cachedBitmap.isRecycled())
					this.cachedBitmap = createBitmap();
				canvas.drawBitmap(this.cachedBitmap, 0.0F, 0.0F, this.paint);
				canvas.restoreToCount(saveCount);
				return;
			} catch (Exception e) {
				StringBuilder localStringBuilder = new StringBuilder()
						.append("Attempting to draw with recycled bitmap. View ID = ");
				System.out.println("localStringBuilder==" + localStringBuilder);
			}
	}
}
