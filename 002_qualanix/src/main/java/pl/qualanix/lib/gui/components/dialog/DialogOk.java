/*
 * Dialog with a fixed caption, its own icon and a single OK button; the empty cancel caption
 * leaves out the close button. The second constructor passes htmlFormatted through so the message
 * can be shown in a label as HTML.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.HeadlessException;

import javax.swing.ImageIcon;

public class DialogOk extends Dialog {

	public DialogOk(String message) throws HeadlessException {
		super(message);
	}
	
	public DialogOk(String message, Boolean htmlFormatted) throws HeadlessException {
		super(message, htmlFormatted);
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
		return new ImageIcon(ClassLoader.getSystemResource("pl/qualanix/lib/gui/components/dialog/checkbox_checked.png"));
	}
	
	
}
