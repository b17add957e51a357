/*
 * Question Dialog with its own icon and both buttons. The left (cancel) button, or closing the
 * window, stores DialogResult.NO, and the right button stores YES. Its showDialogAndWait blocks
 * like the base version but returns whether YES was chosen.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.HeadlessException;

import javax.swing.ImageIcon;

public class DialogYesNo extends Dialog  {

	public DialogYesNo(String message) throws HeadlessException {
		super(message);
	}
	
	public DialogYesNo(String message, Boolean htmlFormatted) throws HeadlessException {
		super(message, htmlFormatted);
	}

	@Override
	public ImageIcon getImage() {
		return new ImageIcon(ClassLoader.getSystemResource("pl/qualanix/lib/gui/components/dialog/pyt.png"));
	}

	@Override
	protected String getButtonCancelCaption() {
		return "Nie";
	}

	@Override
	protected String getButtonOkCaption() {
		return "Tak";
	}

	@Override
	protected String getCaption() {
		return "Pytanie";
	}
	
	@Override
	public Boolean showDialogAndWait() {
		super.showDialogAndWait();
		return result == DialogResult.YES;
		
	}
}
