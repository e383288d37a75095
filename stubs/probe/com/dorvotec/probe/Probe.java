// Stand-in for the probe device: plugs in as a wired headset with a microphone and feeds the
// microphone a wave whose highest sample is the object temperature x100 and lowest the room's.
package com.dorvotec.probe;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.robolectric.shadows.ShadowAudioRecord;

public class Probe {

	/** Samples in one period of the wave. */
	static final int PERIOD = 100;

	public static void plugIn(Context context, float objectTemp, float roomTemp) {
		final double high = Math.round(objectTemp * 100);
		final double low = Math.round(roomTemp * 100);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int phase;

			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				for (int i = 0; i < sizeInShorts; i++, phase = (phase + 1) % PERIOD) {
					double sin = Math.sin(2 * Math.PI * phase / PERIOD);
					audioData[offsetInShorts + i] = (short) Math.round((high + low) / 2 + (high - low) / 2 * sin);
				}
				return sizeInShorts;
			}
		});
		plug(context, true);
	}

	public static void unplug(Context context) {
		ShadowAudioRecord.clearSource();
		plug(context, false);
	}

	static void plug(Context context, boolean in) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(in);
		Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
		intent.putExtra("state", in ? 1 : 0);
		intent.putExtra("microphone", in ? 1 : 0);
		context.sendStickyBroadcast(intent);
	}
}
