/*
 * Holds a bitmap and a display rotation in degrees, and derives from them the rotated width and
 * height and the Matrix that draws the bitmap turned inside that size.
 */
package com.nordedex.common.crop.gallery;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap with the rotation it is shown at; width and height are those of the rotated image.
 */
public class ImageInfo {

	private Bitmap bitmap;
	private int rotation;

	public ImageInfo(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	/**
	 * Rotates about the bitmap centre and moves the result back to the origin, so a 90 degree turn
	 * of a 400x300 bitmap fills 0..300 x 0..400.
	 */
	public Matrix getRotateMatrix() {
		Matrix matrix = new Matrix();
		// A rotation of 0 leaves the identity matrix.
		if (rotation != 0) {
			matrix.preTranslate(-bitmap.getWidth() / 2F, -bitmap.getHeight() / 2F);
			matrix.postRotate(rotation);
			matrix.postTranslate(getWidth() / 2F, getHeight() / 2F);
		}
		return matrix;
	}

	private boolean isSideways() {
		// Any odd multiple of 90 swaps width and height: 90, 270 and -90 do, 180 does not, and 45
		// counts as upright.
		return (rotation / 90) % 2 != 0;
	}

	public int getWidth() {
		return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
	}

	public int getHeight() {
		return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
	}
}
