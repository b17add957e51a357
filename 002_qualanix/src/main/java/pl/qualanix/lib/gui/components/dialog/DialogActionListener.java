/*
 * Callback run by Dialog after either button sets its result and hides it.
 */
package pl.qualanix.lib.gui.components.dialog;

public interface DialogActionListener {
	public void dialogClosed(Dialog sender);
}
