package com.dorvotec.account;

import java.io.Serializable;

/**
 * One object/room value pair reported during a recording run.
 */
public class SoundSample implements Serializable {

	final AudioRecorder owner;

	public short objValue;
	public short envValue;

	public SoundSample(AudioRecorder owner, short objValue, short envValue) {

		this.owner = owner;

		this.objValue = objValue;
		this.envValue = envValue;
	}
}
