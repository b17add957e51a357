/*
 * Codes stored in Dialog.result by the OK and cancel buttons; -1 means none yet.
 */
package pl.qualanix.lib.gui.components.dialog;

public class DialogResult {

	public static final int NO = 0;
	public static final int YES = 1;
	
}
