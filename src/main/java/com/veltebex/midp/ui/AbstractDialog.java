/*
 * Holds the settings a dialog canvas uses: title, body text, type, button set, button language,
 * colour and listener, with an integer code for each choice. Setting the text also splits it into
 * display lines sized to the canvas, so drawing code can read lines that are already wrapped.
 * Every other accessor simply stores or returns a field.
 */
package com.veltebex.midp.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

public abstract class AbstractDialog 
	extends Canvas {
	public static final int INFO     = 0;
	public static final int CONFIRM  = 1;
	public static final int ERROR    = 2;
	public static final int WRNING   = 3;
	
	public static final int YES_NO_CANCEL_BUTTONSET = 0;
	public static final int YES_NO_BUTTONSET        = 1;
	public static final int CANCEL_BUTTONSET        = 2;
	public static final int OK_BUTTONSET            = 3;
	
	public static final int BUTTON_YES    = 0;
	public static final int BUTTON_NO     = 1;
	public static final int BUTTON_CANCEL = 2;
	public static final int BUTTON_OK     = 3;
	
	public static final int LANG_EN = 0;
	public static final int LANG_JP = 1;
	
	/**
	 * Labels stay English until setButtonLanguage changes this.
	 */
	protected int buttonLang = LANG_EN;

	protected Font defFont = Font.getDefaultFont();

	protected String title = "";
	
	protected String text = "";
	
	/**
	 * Stays CONFIRM and OK_BUTTONSET until the setters are called.
	 */
	protected int type = CONFIRM;
	
	protected int buttonSet = OK_BUTTONSET;

	/**
	 * Stays empty until setText runs, and is rebuilt only there.
	 */
	protected String[] lines = new String[0];
	
	protected int selInx = 0;

	/**
	 * Dialogのリスナ
	 */
	protected DialogListener listener = null;

	protected int dialogColor = 0x0000ff;

	/**
	 * 各ボタンのテキスト
	 */
	protected static String[] BUTTON_TEXT = {
		"Yes", "No", "Cancel", "OK", "はい", "いいえ", "取消", "確認"
	};
	
	public void setText(String text) {
		this.text = text;
		// The width is read at call time, minus 8. doSeparateLine splits at each newline and then
		// wraps any over-wide piece, cutting after the last space when the cut would fall after an
		// ASCII non-space character.
		this.lines = UIStringUtil.doSeparateLine(text, getWidth() - 8, defFont, true);
	}
	
	public String getText() {
		return text;
	}
	
	public void setType(int type) {
		// No range check is made, so any int is stored.
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	public void setDialogListener(DialogListener listener) {
		this.listener = listener;
	}
	
	public DialogListener getDialogListener() {
		return listener;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * OKとか取消しとかのボタンの言語
	 */
	public void setButtonLanguage(int languageType) {
		this.buttonLang = languageType;
	}
	
	public int getButtonLanguage() {
		return this.buttonLang;
	}
	
	public void setButtonSet(int buttonSet) {
		this.buttonSet = buttonSet;
	}
	
	public int getButtonSet() {
		return this.buttonSet;
	}
	
	public void setDialogColor(int dialogColor) {
		this.dialogColor = dialogColor;
	}
	
	public int getDialogColor() {
		return this.dialogColor;
	}
}
