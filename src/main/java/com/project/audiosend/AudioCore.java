/*
 * Loads a native library when the class initializes and declares the native signal calls. The
 * listener is one static field shared by all callers.
 */
package com.project.audiosend;

import android.util.Log;

public class AudioCore {

	static {
		System.loadLibrary("audio_core_jni");
	}

	/**
	 * 生成指定频率的正弦信号
	 * @param frequency		频率
	 * @param sampleRate	采样率
	 * @return				生成的信号内容
	 */
	public static native short[] getSineData(int frequency, int sampleRate);

	/**
	 * 处理采集到的数据
	 * @param sample		采集到的数据
	 */
	public static native void processData(short[] sample);
	
	public static void onComplete(short newObjValue,short newEnvValue) {
		Log.e("AudioCore", "newObjValue:"+newObjValue+" , newEnvValue:"+newEnvValue);
		if (listener != null) {
			listener.onSampleValues(newObjValue,newEnvValue);
		}
	}

	public static void processData(short[] sample, AudioListener l) {
		// Each call replaces the listener that onComplete forwards to, even if an earlier call is
		// still in progress.
		listener = l;
		processData(sample);
	}

	public static AudioListener listener;
	
}
