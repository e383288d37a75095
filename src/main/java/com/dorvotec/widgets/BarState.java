/*
 * Names the phases of a bar's loading and progress animation.
 */
package com.dorvotec.widgets;

enum BarState {
	IDLE, LOADING_START, LOADING, LOADING_END, PROGRESS_START, PROGRESS, PROGRESS_END;
}
