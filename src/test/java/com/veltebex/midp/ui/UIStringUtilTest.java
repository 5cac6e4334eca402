/*
 * Checks UIStringUtil.doSeparateLine with the default font of the emulated device, which is
 * started once for the class. wrap sets the width one pixel past the width of a sample string, so
 * the sample fits on a line and one more character does not.
 */
package com.veltebex.midp.ui;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * doSeparateLine with the default font of MicroEmulator's device.
 */
public class UIStringUtilTest {
	private static Font font;

	@BeforeClass
	public static void startEmulator() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "DialogDemo" });
		font = Font.getDefaultFont();
	}

	private static String[] wrap(String str, String widthOf) {
		return UIStringUtil.doSeparateLine(str, font.stringWidth(widthOf) + 1, font, true);
	}

	@Test
	public void splitsAtNewlinesAndDropsEmptyLines() {
		assertArrayEquals(new String[] { "ab", "cd" }, wrap("ab\n\ncd\n", "abcd"));
	}

	@Test
	public void wrapsAtWidthAfterLastHalfWidthSpace() {
		assertArrayEquals(new String[] { "abc", "def", "g" }, wrap("abcdefg", "abc"));
		assertArrayEquals(new String[] { "ab ", "cde" }, wrap("ab cde", "ab cd"));
		assertArrayEquals(new String[] { "あい うえ", "お" }, wrap("あい うえお", "あい うえ"));
	}

	@Test(timeout = 10000)
	public void charWiderThanWidthTakesALineOfItsOwn() {
		assertArrayEquals(new String[] { "あ" }, wrap("あ", "a"));
		// The timeout fails the test instead of letting it hang if a too-wide char is never
		// placed. Each such char gets its own line between the narrow ones.
		assertArrayEquals(new String[] { "a", "あ", "b" }, wrap("aあb", "a"));
	}
}
