/*
 * Draws the dialog that AbstractDialog describes and moves a highlight over its buttons with LEFT
 * and RIGHT. showNotify resets the highlight to the first button each time the dialog is shown,
 * paint fills the button at selInx, and FIRE passes that button's id to the listener.
 */
package com.veltebex.midp.ui;

import javax.microedition.lcdui.Graphics;

/**
 * AbstractDialogの設定を描画し、ボタンの選択をDialogListenerに通知するDialog.
 */
public class Dialog 
	extends AbstractDialog {
	/**
	 * Button Setごとのボタン(BUTTON_YES, BUTTON_NO...)
	 */
	private static final int[][] BUTTONS = {
		{ BUTTON_YES, BUTTON_NO, BUTTON_CANCEL },
		{ BUTTON_YES, BUTTON_NO },
		{ BUTTON_CANCEL },
		{ BUTTON_OK }
	};

	/**
	 * Dialog種類ごとのマークの文字と色(INFO, CONFIRM, ERROR, WRNING)
	 */
	private static final String[] MARK_TEXT = { "i", "?", "x", "!" };

	/**
	 * Indexed by type, like MARK_TEXT, so type must lie within these four entries.
	 */
	private static final int[] MARK_COLOR = { 0x0000ff, 0x00a000, 0xff0000, 0xffc000 };

	protected void showNotify() {
		selInx = 0;
	}

	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight(), fh = defFont.getHeight();
		g.setFont(defFont);
		g.setColor(0xffffff);
		g.fillRect(0, 0, w, h);

		// 枠とタイトルバー
		g.setColor(dialogColor);
		g.drawRect(0, 0, w - 1, h - 1);
		g.fillRect(0, 0, w, fh + 4);

		// Dialog種類のマーク: WRNINGは三角、他は丸
		g.setColor(0xffffff);
		// A white disc, one pixel larger on each side than the mark, edges the mark against the
		// title bar.
		g.fillArc(1, 1, fh + 2, fh + 2, 0, 360);
		g.setColor(MARK_COLOR[type]);
		if (type == WRNING) {
			g.fillTriangle(2 + fh / 2, 2, 2, fh + 2, fh + 2, fh + 2);
			g.setColor(0x000000);
		} else {
			g.fillArc(2, 2, fh, fh, 0, 360);
			g.setColor(0xffffff);
		}
		g.drawString(MARK_TEXT[type], 2 + fh / 2, 2, Graphics.TOP | Graphics.HCENTER);
		g.setColor(0xffffff);
		g.drawString(title, fh + 6, 2, Graphics.TOP | Graphics.LEFT);

		// 本文
		g.setColor(0x000000);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], 4, fh + 8 + i * fh, Graphics.TOP | Graphics.LEFT);
		}

		// ボタン: 選択中のボタンは塗りつぶす
		int[] buttons = BUTTONS[buttonSet];
		// The width is split evenly. With w = 240 and two buttons, bw = 118, so the second button
		// starts at x = 120 with its label centred at 179. y leaves the fh + 4 high buttons 4
		// pixels above the bottom edge.
		int bw = (w - 4) / buttons.length, y = h - fh - 8;
		for (int i = 0; i < buttons.length; i++) {
			int x = 2 + i * bw;
			g.setColor(dialogColor);
			if (i == selInx) {
				g.fillRect(x + 1, y, bw - 2, fh + 4);
				g.setColor(0xffffff);
			} else {
				g.drawRect(x + 1, y, bw - 3, fh + 3);
				g.setColor(0x000000);
			}
			// BUTTON_TEXTは言語ごとに4つ
			g.drawString(BUTTON_TEXT[buttonLang * 4 + buttons[i]], x + bw / 2, y + 2,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	protected void keyPressed(int keyCode) {
		int[] buttons = BUTTONS[buttonSet];
		switch (getGameAction(keyCode)) {
		case LEFT:
			if (selInx > 0) {
				selInx--;
			}
			break;
		case RIGHT:
			if (selInx < buttons.length - 1) {
				selInx++;
			}
			break;
		// FIRE needs a listener to be set, and it returns without repainting.
		case FIRE:
			listener.dialogEvent(this, buttons[selInx]);
			return;
		}
		repaint();
	}
}
