package com.dorvotec.account;

import java.io.Serializable;

/**
 * One low/high value pair reported during a recording run.
 */
public class SoundSample implements Serializable {

	final AudioRecorder owner;

	public short low;
	public short high;

	public SoundSample(AudioRecorder owner, short l, short h) {

		this.owner = owner;

		low = l;
		high = h;
	}
}
