/*
 * Dialog whose button captions are passed in and whose message doubles as the header caption and
 * window title. Its getContentPanel returns the supplied panel as the whole centre area, so the
 * icon panel and button bar that compose builds are not placed and the message is not shown as
 * text. setPrefSize stores a size that getSizePreffered returns; without one it falls back to
 * 450x200.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.Dimension;

import javax.swing.JPanel;

public class DialogAllCustom extends Dialog {

	private String caption;
	private String buttonOk;
	private String buttonCancel;
	private JPanel panel;
	
	private Dimension prefSize = null;
	
	public DialogAllCustom(String message, String buttonOk, String buttonCancel, JPanel panel) {
		super(message);
		caption = message;
		this.buttonOk = buttonOk;
		this.buttonCancel = buttonCancel;
		this.panel = panel;
	}

	@Override
	protected void compose() {
		super.compose();
	}
	
	public void setPrefSize(Dimension size){
		prefSize = size;
	}
	
	protected Dimension getSizePreffered(){
		if(prefSize == null){
			return super.getSizePreffered();
		}
		
		return prefSize;
	}
	
	protected JPanel getContentPanel(String message, JPanel iconPanel, JPanel bottomPanel, Boolean htmlFormatted   ){
		return panel;
	}
	
	@Override
	protected String getButtonCancelCaption() {
		return buttonCancel;
	}

	@Override
	protected String getButtonOkCaption() {
		return buttonOk;
	}

	@Override
	protected String getCaption() {
		return caption;
	}

}
