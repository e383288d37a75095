/*
 * Reads the microphone on its own thread for one recording run, passing each chunk to
 * AudioCore.processData, which reports values back through the recorder as its listener. It
 * signals start with message 1 and loops while recording is true. On any exception it sends
 * message 3 unless a sample was already detected, and it always releases the AudioRecord at the
 * end.
 */
package com.dorvotec.account;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.project.audiosend.AudioCore;

class RecordingTask implements Runnable {

	final AudioRecorder recorder;
	
	RecordingTask(AudioRecorder recorder) {
		this.recorder = recorder;
	}
	
	@Override
	public void run() {
		try {
			
			if (recorder.audioRecord == null) {
				recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
						recorder.sampleRate, recorder.channelConfig, recorder.audioFormat, recorder.bufferSize);		
			}

			recorder.handler.sendMessage(recorder.handler.obtainMessage(1));
			
			recorder.recording = true;			
			
			recorder.audioRecord.startRecording();

			final short[] buffer = new short[recorder.bufferSize];
			while (recorder.recording) {
				
				int count = recorder.audioRecord.read(buffer, 0, recorder.bufferSize);
				// The copy is trimmed to the count actually read, so processData does not see
				// leftover samples from an earlier, longer read.
				short[] data = new short[count];
				System.arraycopy(buffer, 0, data, 0, count);
				AudioCore.processData(data, recorder);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (!recorder.detected) {
				recorder.handler.sendMessage(recorder.handler.obtainMessage(3));
			}
		} finally {
			// Stops the recorder if it started and always releases it, so the next start builds a
			// new one.
			if (recorder.audioRecord != null) {
				if (recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
					recorder.audioRecord.stop();
				recorder.audioRecord.release();
				recorder.audioRecord = null;
			}
		}
	}
}
