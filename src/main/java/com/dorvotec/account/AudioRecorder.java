/*
 * Records microphone audio and collects the value pairs that AudioCore reports into samples. start
 * clears the run state and launches two threads: RecordingTask reads the microphone and
 * DetectionTimer tracks elapsed time. Both threads read and write this object's plain fields, and
 * results reach the caller only as Handler messages. stop ends the read loop and sends message 4
 * when no sample was reported.
 */
package com.dorvotec.account;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;

import com.project.audiosend.AudioListener;

import java.util.ArrayList;
import java.util.List;

public class AudioRecorder implements AudioListener {
	
	final static public String TAG = AudioRecorder.class.getName();
	
    boolean detected;
	boolean recording;	
	
	long elapsedMs;
	
	int sampleRate;
	int channelConfig;
	int audioFormat;	
	int bufferSize;
	
	AudioRecord audioRecord;
	
	List<SoundSample> samples;
	
	Handler handler;
	
	public AudioRecorder(Handler h) {
		
		handler = h;
		
		recording = false;
		elapsedMs = 0;
		
		sampleRate = 44100;
		channelConfig = AudioFormat.CHANNEL_IN_MONO;
		audioFormat = AudioFormat.ENCODING_PCM_16BIT;		
		// The platform minimum for 44100 Hz mono 16-bit is reused by RecordingTask as both its
		// short-array length and its read count.
		bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
		
		audioRecord = null;
		
		samples = new ArrayList<SoundSample>();		
	}
	
	public void start() {
		
		elapsedMs = 0;
		samples.clear();
		detected = false;
		
		new Thread(new RecordingTask(this)).start();
		new Thread(new DetectionTimer(this)).start();		
	}

	@Override
	public void onSampleValues(short newObjValue, short newEnvValue) {
		samples.add(new SoundSample(this, newObjValue, newEnvValue));
	}
	
	public void stop() {
		recording = false;
		if (!detected) {
			handler.sendMessage(handler.obtainMessage(4));		
		}
	}
	
	public void release() {
		if (audioRecord != null) {
			audioRecord.stop();
			audioRecord.release();
			audioRecord = null;		
		}		
	}
	
	public boolean isRecording() {
		return recording;
	}
}
