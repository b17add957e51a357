/*
 * Dialog with a fixed caption and an Ok button caption, whose centre area is replaced by a
 * caller-supplied panel. getContentPanel returns that panel, so the message, icon and button bar
 * built by compose are not placed. compose reads the field when showDialog runs, so
 * setContentPanel takes effect only before that call.
 */
package pl.qualanix.lib.gui.components.dialog;

import javax.swing.JPanel;

public class DialogOkCustom extends Dialog {
	private JPanel contentPanel;
	
	public DialogOkCustom(String message) {
		super(message);
	}
	
	public DialogOkCustom(JPanel contentPanel, String message) {
		this(message);
		this.contentPanel = contentPanel;
	}
	
	@Override
	protected String getButtonCancelCaption() {
		return "";
	}

	@Override
	protected String getButtonOkCaption() {
		return "Ok";
	}

	@Override
	protected String getCaption() {
		return "Aktualizacja";
	}

	public void setContentPanel(JPanel contentPanel) {
		this.contentPanel = contentPanel;
	}
	

	
	@Override
	protected JPanel getContentPanel(String message, JPanel iconPanel, JPanel bottomPanel, Boolean htmlFormatted){
		return contentPanel;
	}
	
	
}
