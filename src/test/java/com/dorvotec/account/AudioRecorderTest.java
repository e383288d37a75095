/*
 * Runs AudioRecorder against the probe's audio input and collects what it posts to a main-thread
 * handler. The tests check the message codes and payload for a good recording, for a recorder that
 * cannot start, and for a stop before any sample.
 */
package com.dorvotec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorvotec.probe.Probe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

	final List<Message> messages = new ArrayList<Message>();

	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The looper recycles a message once handleMessage returns, so a copy is kept.
			messages.add(Message.obtain(msg));
		}
	};

	@After
	public void unplug() {
		// Robolectric keeps the audio source between tests
		Probe.unplug(RuntimeEnvironment.getApplication());
	}

	@Test
	public void recordingReportsProbeTemperatures() throws Exception {
		Probe.plugIn(RuntimeEnvironment.getApplication(), 36.50f, 25.10f);
		new AudioRecorder(handler).start();
		// Waits up to about five seconds of real time; sleeping lets the recording thread run and
		// idle delivers its posts.
		for (int i = 0; i < 500 && messages.size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, messages.size());
		assertEquals(1, messages.get(0).what);
		assertEquals(2, messages.get(1).what);
		// The payload is each temperature times 100 as an integer, in the order passed to plugIn.
		assertEquals("3650,2510", messages.get(1).obj);
	}

	@Test
	public void recorderThatCannotStartIsReleased() {
		AudioRecorder recorder = new AudioRecorder(handler);
		// a released recorder is uninitialized, as one is when the microphone is busy
		recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recorder.sampleRate,
				recorder.channelConfig, recorder.audioFormat, recorder.bufferSize);
		recorder.audioRecord.release();
		// The task runs on the test thread, so its message is already queued when the looper
		// idles.
		new RecordingTask(recorder).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(recorder.audioRecord);
		assertEquals(3, messages.get(messages.size() - 1).what);
	}

	@Test
	public void stopBeforeAnySampleSendsFailure() {
		new AudioRecorder(handler).stop();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, messages.size());
		assertEquals(4, messages.get(0).what);
	}
}
