package com.project.audiosend;

/**
 * Receives the two values as the 16-bit shorts passed to AudioCore.onComplete.
 */
public interface AudioListener {
	
	/**
	 * 波峰 波谷值
	 * @param newObjValue	噪声波峰
	 * @param newEnvValue	噪声波谷
	 */
	public void onSampleValues(short newObjValue,short newEnvValue);
	
}
