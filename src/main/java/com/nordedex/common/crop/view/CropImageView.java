/*
 * An ImageView in matrix scale mode that fits a bitmap to the view and lets subclasses zoom and
 * pan it. What is drawn is baseMatrix (rotation plus a fit-to-view scale capped at 3x, centred)
 * followed by supportMatrix (zoom and pan). getImageViewMatrix joins the two into one reused
 * matrix. A bitmap set before the view has a width is held in a DeferredImageSet and applied on
 * the next layout. A replaced bitmap goes to the optional BitmapRecycler, and the back key first
 * zooms back to scale 1.
 */
package com.nordedex.common.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.nordedex.common.crop.gallery.ImageInfo;

public class CropImageView extends ImageView {

	/**
	 * Fit transform, rebuilt by configureFitMatrix whenever a bitmap is set with a laid-out view
	 * and on every layout.
	 */
	protected Matrix baseMatrix = new Matrix();
	/**
	 * Zoom and pan applied after baseMatrix; its X scale is what getScale reports, so 1 means the
	 * fitted size.
	 */
	protected Matrix supportMatrix = new Matrix();
	/**
	 * Reused output of getImageViewMatrix; a reference kept by a caller changes on the next call.
	 */
	private final Matrix imageViewMatrix = new Matrix();

	private final float[] matrixValues = new float[9];
	protected final ImageInfo bitmapInfo = new ImageInfo(null);

	/**
	 * Stay -1 until the first onLayout; getMaxScale divides by them.
	 */
	int viewWidth = -1;
	int viewHeight = -1;
	protected Handler handler = new Handler();
	/**
	 * Holds at most one deferred set; a newer call before layout replaces the older one.
	 */
	private Runnable pendingRunnable = null;
	
	private BitmapRecycler recycler;
	
	public CropImageView(Context context) {
		super(context);
		initScaleType();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleType();
	}

	//应用位图
	private void applyBitmap(Bitmap bitmap, int rotation) {
		// Calls the superclass directly, because this class's own setImageBitmap routes back here
		// and would recurse.
		super.setImageBitmap(bitmap);
		Drawable d = getDrawable();
		if (d != null)
			d.setDither(true);
		Bitmap old = bitmapInfo.getBitmap();
		bitmapInfo.setBitmap(bitmap);
		bitmapInfo.setRotation(rotation);
		// The old bitmap is handed on only when it differs, so setting the same bitmap again keeps
		// it usable; with no recycler nothing is done with it.
		if (old != null && old != bitmap) {
			if (recycler!=null)
				recycler.recycle(old);
		}
		
	}
	
	/**
	 * Example: a 1080x1920 view and a 100x100 image give ratios 10.8 and 19.2, both capped to 3,
	 * so the scaled image is 300x300 and is offset by (390, 810) to centre it.
	 */
	private void configureFitMatrix(ImageInfo info, Matrix matrix) {
		float vw = getWidth();
		float vh = getHeight();
		float w = info.getWidth();
		float h = info.getHeight();
		matrix.reset();

		float widthScale = Math.min(vw / w, 3.0f);
		float heightScale = Math.min(vh / h, 3.0f);
		float scale = Math.min(widthScale, heightScale);

		matrix.postConcat(info.getRotateMatrix());
		matrix.postScale(scale, scale);
		//居中
		matrix.postTranslate((vw - (w * scale)) / 2F, (vh - (h * scale)) / 2F);
	}
	
	private void initScaleType() {
		setScaleType(ScaleType.MATRIX);
	}

	public float getMatrixScaleX(Matrix m) {
		return getMatrixValue(m, Matrix.MSCALE_X);
	}

	protected float getMatrixValue(Matrix m, int valueIndex) {
		m.getValues(matrixValues);
		return matrixValues[valueIndex];
	}

	/**
	 * Also resets supportMatrix; before layout this is deferred like any other set.
	 */
	public void clear() {
		setBitmap(null, true);
	}

	protected void zoomToCenter(float scale) {
		zoomToPoint(scale, getWidth() / 2F, getHeight() / 2F);
	}

	protected void panBy(float dx, float dy) {
		supportMatrix.postTranslate(dx, dy);
	}

	/**
	 * scale is the target supportMatrix scale, turned into a ratio against the current one: going
	 * from 2 to 3 posts 1.5 around (cx, cy). Only the upper bound maxScale is applied, then
	 * centerImage pulls the image back into place.
	 */
	protected void zoomToPoint(float scale, float cx, float cy) {

		if (scale > maxScale) {
			scale = maxScale;
		}

		float oldScale = getScale();
		float deltaScale = scale / oldScale;

		supportMatrix.postScale(deltaScale, deltaScale, cx, cy);
		setImageMatrix(getImageViewMatrix());
		centerImage(true, true);

	}

	/**
	 * deltaScale is the change per millisecond, because ZoomAnimator multiplies it by elapsed ms;
	 * going from 1 to 3 over 200 gives 0.01. duration must be non-zero.
	 */
	protected void animateZoom(float toScale, float centerX, float centerY, float duration) {

		float deltaScale = (toScale - getScale()) / duration;

		float currentScale = getScale();
		long startTime = System.currentTimeMillis();
		handler.post(new ZoomAnimator(this, duration, startTime, currentScale, deltaScale, centerX, centerY));
	}

	public void setBitmap(Bitmap bitmap, boolean reset) {
		setBitmapInfo(new ImageInfo(bitmap), reset);
	}

	public void setBitmapInfo(ImageInfo info, boolean reset) {

		// The fit cannot be computed without a width, so the call is stored and replayed from
		// onLayout.
		if (getWidth() <= 0) {
			pendingRunnable = new DeferredImageSet(this, info, reset);
		} else {
			if (info.getBitmap() != null) {
				configureFitMatrix(info, baseMatrix);
				applyBitmap(info.getBitmap(), info.getRotation());
			} else {
				baseMatrix.reset();
				setImageBitmap(null);
			}

			// With reset false, the current zoom and pan carry over to the new bitmap.
			if (reset) {
				supportMatrix.reset();
			}

			setImageMatrix(getImageViewMatrix());
			// Refreshed only after the new bitmap is stored in bitmapInfo, since getMaxScale reads
			// it.
			maxScale = getMaxScale();
		}
	}

	//矩形居中
	public void centerImage(boolean horizontal, boolean vertical) {
		// Maps the bitmap bounds through the full matrix. An axis smaller than the view is
		// centred; otherwise a gap at either edge is closed. Example: view height 1000, top 50 and
		// height 1200 gives dy = -50. The correction goes into supportMatrix.
		if (null == bitmapInfo.getBitmap())
			return;
		Matrix m = getImageViewMatrix();
		RectF r = new RectF(0, 0, bitmapInfo.getBitmap().getWidth(), bitmapInfo.getBitmap().getHeight());
		m.mapRect(r);
		float dx = 0F;
		float dy = 0F;
		if (vertical) {
			int viewHeight = getHeight();
			if (r.height() < viewHeight) {
				dy = (viewHeight - r.height()) / 2F - r.top;
			} else if (r.top > 0F) {
				dy = -r.top;
			} else if (r.bottom < viewHeight) {
				dy = (getHeight() - r.bottom);
			}
		}
		if (horizontal) {
			int viewWidth = getWidth();
			if (r.width() < viewWidth) {
				dx = (viewWidth - r.width()) / 2F - r.left;
			} else if (r.left > 0F) {
				dx = -r.left;
			} else if (r.right < viewWidth) {
				dx = viewWidth - r.right;
			}
		}
		panBy(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Set from getMaxScale by setBitmapInfo and read by zoomToPoint as the zoom limit.
	 */
	float maxScale;

	/**
	 * Four times the larger ratio of image to view size: a 4000x3000 image in a 1000x1500 view
	 * gives max(4, 2) * 4 = 16. Returns 1 with no bitmap.
	 */
	protected float getMaxScale() {
		if (bitmapInfo.getBitmap() == null)
			return 1F;

		float fw = (float) bitmapInfo.getWidth() / viewWidth;
		float fh = (float) bitmapInfo.getHeight() / viewHeight;
		return Math.max(fw, fh) * 4;
	}

	protected void panAndRefresh(float deltaX, float deltaY) {
		panBy(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * baseMatrix comes first, so zoom and pan act in view coordinates on the already fitted image.
	 */
	protected Matrix getImageViewMatrix() {
		imageViewMatrix.set(baseMatrix);
		imageViewMatrix.postConcat(supportMatrix);
		return imageViewMatrix;
	}

	/**
	 * Reads only supportMatrix, so the fit scale is not included.
	 */
	public float getScale() {
		return getMatrixScaleX(supportMatrix);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// The first back press is tracked rather than passed on, so onKeyUp can decide what to do;
		// repeats go to the superclass.
		case KeyEvent.KEYCODE_BACK: {
			if (event.getRepeatCount() == 0) {
				event.startTracking();
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Releasing back zooms an enlarged image to the fitted size and consumes the key; at
			// scale 1 or below the key goes to the superclass.
			if (event.isTracking() && !event.isCanceled()) {
				float scale = getScale();
				if (scale > 1F) {
					zoomToCenter(1F);
				} else {
					result = super.onKeyUp(keyCode, event);
				}
			} else {
				result = super.onKeyUp(keyCode, event);
			}
			break;
		}
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Records the size, replays any deferred set, then refits baseMatrix so a size change keeps
	 * the image fitted; supportMatrix is kept.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = right - left;
		viewHeight = bottom - top;
		Runnable r = pendingRunnable;
		if (r != null) {
			// Cleared before running, so a set that defers again while the width is still 0 is
			// kept and not wiped out.
			pendingRunnable = null;
			r.run();
		}
		Bitmap b = bitmapInfo.getBitmap();
		if (b != null) {
			configureFitMatrix(bitmapInfo, baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	/**
	 * Routed through applyBitmap with rotation 0, so outside calls also update bitmapInfo and
	 * recycle the old bitmap; baseMatrix is not refitted here.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		applyBitmap(bm, 0);
	}
	
	public void setRecycler(BitmapRecycler recycler) {
		this.recycler = recycler;
	}
}
