/*
 * Informational Dialog with a fixed caption and a single OK button, as the empty cancel caption
 * leaves out the close button. Its icon is the same one the base Dialog loads.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.HeadlessException;

import javax.swing.ImageIcon;

public class DialogInfo extends Dialog {

	public DialogInfo(String message) throws HeadlessException {
		super(message);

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
		return "Informacja";
	}

	@Override
	public ImageIcon getImage(){
		return new ImageIcon(ClassLoader.getSystemResource("pl/qualanix/lib/gui/components/dialog/info.png"));
	}
}
