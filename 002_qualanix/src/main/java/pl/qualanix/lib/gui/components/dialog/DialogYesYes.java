/*
 * Both buttons carry the same caption, yet the left one still records DialogResult.NO, so
 * showDialogAndWait returns false for it.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.HeadlessException;

public class DialogYesYes extends DialogYesNo  {

	public DialogYesYes(String message) throws HeadlessException {
		super(message);
	}

	@Override
	protected String getButtonCancelCaption() {
		return "Tak";
	}
}
