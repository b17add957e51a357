/*
 * Dialog for errors with its own icon, a fixed caption and only the OK button, since the empty
 * cancel caption leaves out the close button; that button records DialogResult.YES.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.HeadlessException;

import javax.swing.ImageIcon;

public class DialogError extends Dialog {

	public DialogError(String message) throws HeadlessException {
		super(message);
	}
	
	public DialogError(String message, Boolean htmlFormatted) {
		super(message, htmlFormatted);
	}


	@Override
	public ImageIcon getImage() {
		return new ImageIcon(ClassLoader.getSystemResource("pl/qualanix/lib/gui/components/dialog/round_delete.png"));
	}

	@Override
	protected String getButtonCancelCaption() {
		return "";
	}

	@Override
	protected String getButtonOkCaption() {
		return "Zamknij";
	}

	@Override
	protected String getCaption() {
		return "Wystąpił błąd";
	}

}
