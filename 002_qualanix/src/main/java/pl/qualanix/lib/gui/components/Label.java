/*
 * A JLabel preset to GuiConst's resolution-scaled 9-point Segoe UI font.
 */
package pl.qualanix.lib.gui.components;

import javax.swing.JLabel;

public class Label extends JLabel {
	public Label(String s) {
		super(s);
		setFont(GuiConst.font9s);
	}
}
