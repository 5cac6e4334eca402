/*
 * Runs a two-screen menu that sets up one shared Dialog and then shows it. The first list picks a
 * dialog type and the second picks a button set, and each choice is written into the same Dialog
 * before the next screen appears. The MIDlet listens to both lists and to the dialog.
 * commandAction tells the lists apart by reference, and dialogEvent prints the pressed button and
 * goes back to the button-set list.
 */
import com.veltebex.midp.ui.AbstractDialog;
import com.veltebex.midp.ui.Dialog;
import com.veltebex.midp.ui.DialogListener;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class DialogDemo 
extends MIDlet 
implements DialogListener, CommandListener
{
	/**
	 * Obtained once in the constructor, and every screen switch goes through it.
	 */
	private Display display;
	
	/**
	 * Only one instance is reused: the title, text and colour are set once, while the type and
	 * button set are overwritten by each menu choice.
	 */
	private Dialog dialog;
	
	/**
	 * Item positions 0–3 match the cases in setDialogType.
	 */
	private List menuList = new List("A dialog is chosen.", Choice.IMPLICIT); 
	
	private List subMenuList = new List("A button-set is chosen.", Choice.IMPLICIT);

	private Command backCmd = new Command("Back", Command.SCREEN, 5); 

	private Command exitCmd = new Command("Exit", Command.SCREEN, 5); 
	
	public DialogDemo() { 
		display = Display.getDisplay(this);  

		menuList.append("Info dialog",    null);
		menuList.append("Confirm dialog", null);
		menuList.append("Error dialog",   null);
		menuList.append("Warning dialog", null);
		
		menuList.addCommand(exitCmd); 
		menuList.setCommandListener(this); 
		
		subMenuList.append("Yes, No, Cancel", null);
		subMenuList.append("Yes, No",         null);
		subMenuList.append("Cancel",          null);
		subMenuList.append("OK",              null);
	
		subMenuList.addCommand(backCmd);
		subMenuList.setCommandListener(this);
		
		// setText wraps the text using the canvas width read at this moment.
		dialog = new Dialog();
		dialog.setTitle("It's a dialogdemo.example");
		dialog.setDialogColor(0xff0000);
		dialog.setText("Dialog is convenient!");
		dialog.setDialogListener(this);
	} 
	
	public void commandAction(Command c, Displayable d) { 
		if (d == menuList) {
			// 最初画面のイベント
			if (c == List.SELECT_COMMAND) {
				// Dialogを選択した場合
				setDialogType(menuList.getSelectedIndex());
  				// The type is stored before the second list appears, so the dialog shown later
  				// carries it.
  				display.setCurrent(subMenuList);
			} else if (c == exitCmd) {
				// destroyApp does nothing here, so notifyDestroyed alone ends the MIDlet.
				destroyApp(false); 
				notifyDestroyed();
			} 
		} else if (d == subMenuList) {
			// Dialog種類選択後のイベント
			if (c == List.SELECT_COMMAND) {
				// Button Setを選択した場合
				setButtonSet(subMenuList.getSelectedIndex());
				display.setCurrent(dialog);
			} else if (c == backCmd) {
				// Going back keeps the type already stored in the dialog.
				display.setCurrent(menuList); 
			} 
		} 
	} 
	
	public void destroyApp(boolean unconditional) {
	}
	
	/**
	 * Dialog Eventを受信するメソッド
	 * 
	 * @param button ボタンID(BUTTON_YES, BUTTON_NO...)
	 */
	public void dialogEvent(Object source, int button) {
		// An unmatched id prints nothing but still returns to the list.
		switch (button) {
		case AbstractDialog.BUTTON_YES: 
			System.out.println("BUTTON_YES");
			break;
		case AbstractDialog.BUTTON_NO:
			System.out.println("BUTTON_NO");
			break;
		case AbstractDialog.BUTTON_CANCEL:
			System.out.println("BUTTON_CANCEL");
			break;
		case AbstractDialog.BUTTON_OK:
			System.out.println("BUTTON_OK");
			break;
		}
		// Going back to the button-set list keeps the dialog's type, so another button set can be
		// tried.
		display.setCurrent(subMenuList);
	}
	
	public void pauseApp() {
	}
	
	/**
	 * Follows subMenuList order, so "Cancel" at index 2 gives CANCEL_BUTTONSET; an index outside
	 * 0–3 leaves the set unchanged.
	 */
	private void setButtonSet(int index) {
		switch (index) {
		case 0:
			dialog.setButtonSet(AbstractDialog.YES_NO_CANCEL_BUTTONSET);
			break;
		case 1:
			dialog.setButtonSet(AbstractDialog.YES_NO_BUTTONSET);
			break;
		case 2:
			dialog.setButtonSet(AbstractDialog.CANCEL_BUTTONSET);
			break;
		case 3:
			dialog.setButtonSet(AbstractDialog.OK_BUTTONSET);
			break;
		}
	}
	
	/**
	 * "Error dialog" at index 2 gives ERROR; an index outside 0–3 keeps the previous type.
	 */
	private void setDialogType(int index) {
		switch (index) {
		case 0:
			dialog.setType(AbstractDialog.INFO);
			break;
		case 1:
			dialog.setType(AbstractDialog.CONFIRM);
			break;
		case 2:
			dialog.setType(AbstractDialog.ERROR);
			break;
		case 3:
			dialog.setType(AbstractDialog.WRNING);
			break;
		}
	}
	
	public void startApp() {
		// Runs on every start or resume, so the app always reopens on the first menu.
		display.setCurrent(menuList); 
	}
	
}
