/*
 * Steps a CropImageView zoom on the view's handler, reposting itself until the duration has
 * passed.
 */
package com.nordedex.common.crop.view;

class ZoomAnimator implements Runnable {

	final CropImageView view;
	private final float duration;
	private final long startTime;
	private final float startScale;
	private final float deltaScale;
	private final float cx;
	private final float cy;

	ZoomAnimator(CropImageView view, float duration, long startTime, float startScale, float deltaScale, float cx,
			float cy) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.deltaScale = deltaScale;
		this.cx = cx;
		this.cy = cy;
	}

	public void run() {
		long now = System.currentTimeMillis();
		// Elapsed time is capped at duration, so the last step lands on exactly startScale plus
		// deltaScale times duration, which is the target.
		float currentMs = Math.min(duration, (float) (now - startTime));
		float newScale = (startScale + (deltaScale * currentMs));
		view.zoomToPoint(newScale, cx, cy);
		if (currentMs < duration) {
			view.handler.post(this);
		}
	}
}
