/*
 * Checks the circular bar's two background animations. Progress toward a target ends exactly on
 * that target and tells the listener. Loading that is ended straight after it starts stays in the
 * LOADING_END state, whichever thread runs first.
 */
package com.dorvotec.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TemperatureCircleBarTest {

	@Test
	public void progressEndsAtTargetAndTellsListener() throws Exception {
		TemperatureCircleBar bar = new TemperatureCircleBar(RuntimeEnvironment.getApplication(), null);
		// A one-element array lets the anonymous listener store the end value; the latch waits up
		// to 10 s for the end callback, which may arrive on another thread.
		final double[] ended = { -1 };
		final CountDownLatch done = new CountDownLatch(1);
		bar.setOnProgressChangedListener(new OnProgressListener() {
			public void onProgress(double progress) {
			}

			public void onProgressEnd(double progress) {
				ended[0] = progress;
				done.countDown();
			}
		});
		bar.startProgress(67);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(67, ended[0], 0);
		assertEquals(67, bar.progress, 0);
	}

	@Test
	public void loadingEndedBeforeItsThreadRunsStaysEnded() throws Exception {
		TemperatureCircleBar bar = new TemperatureCircleBar(RuntimeEnvironment.getApplication(), null);
		// the worker thread may begin before or after endLoading; repeated, it begins after it at times
		for (int i = 0; i < 50; i++) {
			bar.startLoading();
			bar.endLoading();
			// 20 ms lets the loading thread run before the state is read.
			Thread.sleep(20);
			assertEquals(BarState.LOADING_END, bar.state);
		}
	}
}
