package com.veltebex.midp.ui;

/**
 * Dialog Eventをリスニングするインターフェース.
 * 
 */
public interface DialogListener {
	// Eventのソース、ボタンのINDEX
	public void dialogEvent(Object source, int buttonInx);
}
