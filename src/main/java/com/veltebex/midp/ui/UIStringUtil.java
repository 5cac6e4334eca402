package com.veltebex.midp.ui;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public class UIStringUtil {
	/**
	 * UIStringUtilをインスタンス化する.
	 * <P>
	 * 使用しないこと.
	 */
	private UIStringUtil() {
	}

	/**
	 * 文字列を改行する.
	 * <p>
	 * <B>注意)</B>半角スペースが含まれて、処理しなかった場合、正しく表示されないケースが存在する.
	 * 
	 * @param str 分割しようとする文字列
	 * @param width 分割幅
	 * @param font 表示するフォント
	 * @param isSeparateChar 半角スペースのとき強制的に改行する
	 * @return 分割済みの文字列
	 */
	public static final String[] doSeparateLine(String str, int width, Font font,
			boolean isSeparateChar) {
		int count = 0, to = 0;
		Vector lines = new Vector();

		// 改行文字が入ったら、一端、分離する.
		int fromIndex = 0;
		int index;
		// Split on '\n' first, so "a\nb\n" gives "a", "b", "".
		while ((index = str.indexOf("\n", fromIndex)) != -1) {
			lines.addElement(str.substring(fromIndex, index));
			fromIndex = index + 1;
		}
		lines.addElement(str.substring(fromIndex, str.length()));

		// 改行文字入った文字列を、横幅以上で再度、改行を行う.
		Vector newLines = new Vector();
		for (int i = 0, len = lines.size(); i < len; i++) {
			String line = (String) lines.elementAt(i);
			// An empty segment skips the loop below and adds no line, so blank lines are dropped.
			count = line.length();
			for (int idx = 0; idx < count; idx += to) {
				if (font.stringWidth(line.substring(idx, count)) > width) {
					// The rest is too wide, so take the longest prefix that fits, and at least one char.
					to = Math.max(fit(line.substring(idx, count), font, width, 0, count - idx), 1);
					// 切り取った部分の最後が半角文字だった場合, 最後でもなくて,
					// 切り取った部分が半角一文字でなかったら, 切り取った部分にスペースがあったらそこで切る.
					if (isSeparateChar
							&& (idx + to) < count
							&& (line.charAt(idx + to - 1) != ' ')
							&& (line.charAt(idx + to - 1) <= 0x007f)
							&& (line.substring(idx, idx + to).lastIndexOf(' ')) > 0) {
						// Cut just after the last space, which stays at the end of the line. A
						// space at index 0 is not used.
						to = line.substring(idx, idx + to).lastIndexOf(' ') + 1;
					}
				} else {
					to = count - idx;
				}//if-else
				newLines.addElement(line.substring(idx, idx + to));
			}
		}
		String separated[] = new String[newLines.size()];
		newLines.copyInto(separated);
		return separated;
	}

	/** 文字列を切る. */
	private static final int fit(String str, Font font, int width, int i, int j) {
		// Binary search where i chars fit and j is the upper bound. With 6 px chars and width 20,
		// 3 chars (18 px) fit and 4 (24 px) do not, so it returns 3.
		if (j - i < 2) {
			if ((j == i) || font.stringWidth(str.substring(0, i + 1)) >= width) {
				return i;
			} else {
				return i + 1;
			}
		}
		//k:分割点
		int k = (j - i) / 2 + i;
		if (font.stringWidth(str.substring(0, k)) <= width) {
			return fit(str, font, width, k, j);
		}
		return fit(str, font, width, i, k);
	}//fit

}
