/*
 * A JTextField whose only change is the font set during construction.
 */
package pl.qualanix.lib.gui.components;

import javax.swing.JTextField;

public class TextField extends JTextField {
	/**
	 * Uses the DPI-scaled 9-point Segoe UI font, like Label.
	 */
	public TextField() {
		super();
		setFont(GuiConst.font9s);
	}
}
