/*
 * Starts DialogDemo in MicroEmulator's Headless host and drives it through DisplayAccess. Helpers
 * pick list entries, press keys as game actions and poll until a screen with a given title is
 * current. Each test walks from the dialog-type list to the button-set list to the dialog. It then
 * checks the strings painted or the lines DialogDemo prints, which are captured by swapping
 * System.out after start-up.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.ui.CommandUI;

import com.veltebex.midp.ui.AbstractDialog;

/**
 * Drives DialogDemo as MicroEmulator's Headless host starts it, through the host's DisplayAccess.
 */
public class DialogDemoTest {
	private static final String TYPES = "A dialog is chosen.";

	private static final String SETS = "A button-set is chosen.";

	private static final String DIALOG = "It's a dialogdemo.example";

	private final PrintStream stdout = System.out;

	/**
	 * Collects what the demo prints once startMIDlet has redirected System.out, and tests read the
	 * button ids from it.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private DisplayAccess display;

	@Before
	public void startMIDlet() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "DialogDemo" });
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// Waiting for the first list before redirecting keeps start-up output out of printed.
		waitFor(TYPES);
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void restoreOut() {
		// Restoring System.out keeps later tests from writing into this test's buffer.
		System.setOut(stdout);
	}

	@Test
	public void listsAndTheirCommands() throws Exception {
		assertEquals(4, ((List) display.getCurrent()).size());
		select(TYPES, 2);
		assertEquals(4, ((List) waitFor(SETS)).size());
		display.commandAction(command("Back"), display.getCurrent());
		waitFor(TYPES);
		display.commandAction(command("Exit"), display.getCurrent());
		// Polls for up to 100 × 50 ms, about five seconds, for Exit to end the MIDlet.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof DialogDemo; i++) {
			Thread.sleep(50);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof DialogDemo);
	}

	@Test
	public void pressedButtonPrintsItsIdAndReturns() throws Exception {
		select(TYPES, 2);
		select(SETS, 1);
		AbstractDialog dialog = (AbstractDialog) waitFor(DIALOG);
		assertEquals(AbstractDialog.ERROR, dialog.getType());
		java.util.List strings = painted();
		assertTrue(strings.toString(), strings.contains(DIALOG) && strings.contains("Dialog is convenient!")
				&& strings.contains("Yes") && strings.contains("No") && !strings.contains("Cancel"));
		// Type index 2 gave an ERROR dialog with Yes and No. RIGHT moves from Yes to No, and FIRE
		// prints BUTTON_NO and returns to the button-set list.
		press(Canvas.RIGHT);
		press(Canvas.FIRE);
		waitFor(SETS);
		assertEquals("BUTTON_NO", printed.toString().trim());
	}

	@Test
	public void selectionStartsOnFirstButtonOfEachSet() throws Exception {
		select(TYPES, 3);
		select(SETS, 0);
		waitFor(DIALOG);
		// Set 0 has three buttons, so the third RIGHT is clamped at the last one, Cancel.
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		press(Canvas.FIRE);
		// Set 2 has only Cancel. Its FIRE works only because showNotify reset the index from 2
		// back to 0.
		select(SETS, 2);
		waitFor(DIALOG);
		press(Canvas.FIRE);
		select(SETS, 3);
		waitFor(DIALOG);
		// LEFT on the first button is clamped, so set 3 yields BUTTON_OK.
		press(Canvas.LEFT);
		press(Canvas.FIRE);
		waitFor(SETS);
		assertArrayEquals(new String[] { "BUTTON_CANCEL", "BUTTON_CANCEL", "BUTTON_OK" },
				printed.toString().trim().split("\\s+"));
	}

	@Test
	public void japaneseButtonLabels() throws Exception {
		select(TYPES, 0);
		select(SETS, 1);
		((AbstractDialog) waitFor(DIALOG)).setButtonLanguage(AbstractDialog.LANG_JP);
		// Painting straight after setButtonLanguage shows that the labels follow the language in
		// force when paint runs.
		java.util.List strings = painted();
		assertTrue(strings.toString(), strings.contains("はい") && strings.contains("いいえ")
				&& !strings.contains("Yes"));
	}

	/** Paints the current screen on an image and returns the strings drawn. */
	private java.util.List painted() {
		final ArrayList strings = new ArrayList();
		Graphics2D image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB).createGraphics();
		image.setClip(0, 0, 240, 320);
		// Records each string in draw order, then draws it as usual.
		display.paint(new J2SEDisplayGraphics(image, null) {
			public void drawString(String s, int x, int y, int anchor) {
				strings.add(s);
				super.drawString(s, x, y, anchor);
			}
		});
		return strings;
	}

	private void press(int gameAction) {
		// Turns the game action into the current Canvas's key code, which the dialog maps back
		// with getGameAction, so the current screen must be a Canvas.
		display.keyPressed(((Canvas) display.getCurrent()).getKeyCode(gameAction));
	}

	private void select(String title, int index) throws InterruptedException {
		List list = (List) waitFor(title);
		list.setSelectedIndex(index, true);
		display.commandAction(List.SELECT_COMMAND, list);
	}

	private Command command(String label) {
		Vector commands = display.getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (label.equals(c.getLabel())) {
				return c;
			}
		}
		// Fails the test when the current screen has no command with this label.
		throw new AssertionError("no command " + label);
	}

	private Displayable waitFor(String title) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Displayable d = display.getCurrent();
			if (d != null && title.equals(d.getTitle())) {
				return d;
			}
			Thread.sleep(50);
		}
		// Gives up after about five seconds, and since fail throws, the return below is not
		// reached.
		fail("not shown: " + title + ", shown: " + display.getCurrent());
		return null;
	}
}
