/*
 * Supplies the parent class with a mask bitmap the size of the view, holding a white anti-aliased
 * oval that fills its whole width and height, so a square view gets a circle and a non-square one
 * an ellipse.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImageView {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createBitmap() {
		// ARGB_8888 leaves the pixels outside the oval fully transparent; the view must already be
		// laid out, as a zero width or height makes createBitmap throw.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);

		float width = getWidth() ;
		float height = getHeight() ;

		RectF oval = new RectF(0, 0, width, height);

		canvas.drawOval(oval, paint);
		
		return mask;
	}

}
