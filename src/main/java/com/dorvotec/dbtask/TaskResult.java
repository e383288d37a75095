/*
 * Pairs a database operation code with the data it produced.
 */
package com.dorvotec.dbtask;

public class TaskResult {
	public int operation; 
	/**
	 * Stays null for unknown codes or a null input parameter.
	 */
	public Object data;
}
