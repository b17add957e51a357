/*
 * Builds and runs a message dialog whose subclasses supply the caption, the two button captions
 * and the icon. compose assembles a DialogHeader at the top and a content panel below it. That
 * panel holds the icon on the left, a DialogBottom button bar at the bottom, and in the centre
 * either getAdditionalContent or a DialogContent with the message. Each button, and closing the
 * window, stores a DialogResult code in result, hides the dialog and notifies every registered
 * DialogActionListener. showDialogAndWait polls result to block its caller.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.gui.DestinyButton;
import pl.qualanix.lib.res.GuiRes;

public abstract class Dialog extends JDialog {

	/**
	 * -1 means no button has been chosen yet. Only the two button methods assign it, and neither
	 * sets it back to -1, so a later showDialogAndWait on the same dialog returns at once.
	 */
	public int result = -1;
	private String message = "";
	private Boolean htmlFormatted = false;
	
	/**
	 * Listeners are called in registration order; a listener added twice is called twice, and
	 * removeListener drops one registration.
	 */
	private List<DialogActionListener> listeners = new ArrayList<DialogActionListener>();
	
	public Dialog(String message){
		this(message, false);
	}
	
	protected Dimension getSizePreffered(){
		return new Dimension(450,200);
	}
	
	protected void setSize(){
		setMinimumSize(new Dimension(300,200));
	}
	
	/**
	 * Runs on each showDialog call. The bottom panel is built before the content panel because it
	 * is passed into it. pack runs after all parts are added, so setLocationRelativeTo(null)
	 * centres the final size on the screen.
	 */
	protected void compose(){
		this.setAlwaysOnTop(true);
		
		URL url = GuiRes.class.getResource("petra-ico.png");
		this.setIconImage(new ImageIcon(url).getImage());
		
		this.setLayout(new BorderLayout());
		setSize();
		JPanel iconPanel = getIconPanel();
		JPanel bottomPanel = getBottomPanel();
		JPanel contentPanel = getContentPanel(message,iconPanel, bottomPanel, htmlFormatted);
		
		
		this.add(new DialogHeader(getCaption()) , BorderLayout.NORTH);
		this.add(contentPanel, BorderLayout.CENTER);
		
		this.setTitle(getCaption());
		pack();
		setLocationRelativeTo(null);
	}
	
	public Dialog(String message, Boolean htmlFormatted){
		this.message = message;
		this.htmlFormatted = htmlFormatted;
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// closing the window counts as pressing the cancel button
		this.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e) {
				buttonCancelClicked();
			}
		});
	}

	
	public ImageIcon getImage(){
		return new ImageIcon(ClassLoader.getSystemResource("pl/qualanix/lib/gui/components/dialog/info.png"));
	}
	
	private JPanel getIconPanel(){
		JPanel iconPanel = new JPanel(new BorderLayout());
		JLabel icon = new JLabel(getImage());
		icon.setBorder(new EmptyBorder(16, 7, 0, 0));
		iconPanel.add(icon, BorderLayout.NORTH);
		iconPanel.setBackground(Color.WHITE);
		
		return iconPanel;
	}
	
	/**
	 * Integer halves of the screen, e.g. 1920x1080 gives 960x540; used as the content panel's
	 * maximum size.
	 */
	private Dimension getHalfScreenDimension(){
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		return new Dimension(screenDimension.width / 2, screenDimension.height / 2);
	}
	
	/**
	 * Hook for subclasses: a non-null component replaces the message text in the centre and gets a
	 * 5/15/5/5 border; null shows the message.
	 */
	protected JComponent getAdditionalContent(){
		return null;
	}
	
	protected JPanel getContentPanel(String message, JPanel iconPanel, JPanel bottomPanel,Boolean htmlFormatted){
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.add(iconPanel, BorderLayout.WEST);
		contentPanel.add(bottomPanel, BorderLayout.SOUTH);
		
		JComponent additionalContent = getAdditionalContent();
		if(additionalContent != null){
			additionalContent.setBorder(new EmptyBorder(5, 15, 5, 5));
			contentPanel.add(additionalContent, BorderLayout.CENTER);
		}else{
			contentPanel.add(new DialogContent(message, htmlFormatted), BorderLayout.CENTER);
		}
		contentPanel.setMaximumSize(getHalfScreenDimension());
		return contentPanel;
	}
	
	/**
	 * A null caption is not equal to the empty string, so it still creates a button.
	 */
	private JPanel getBottomPanel(){
		String buttonOkCaption = getButtonOkCaption();
		String buttonCancelCaption = getButtonCancelCaption();
		DestinyButton buttonOk = null;
		DestinyButton buttonClose = null;
		
		// an empty caption means the button is not shown
		if(! "".equals(buttonCancelCaption)){
			buttonClose = new DestinyButton(DestinyButton.DestinyButtonType.YELLOW, buttonCancelCaption);
		}
		if(! "".equals(buttonOkCaption)){
			buttonOk = new DestinyButton(DestinyButton.DestinyButtonType.VIOLET, buttonOkCaption);
		}
		JPanel bottomPanel = new DialogBottom(this, buttonOk, buttonClose);
		return bottomPanel;
	}
	
	protected abstract String getButtonCancelCaption();
	protected abstract String getButtonOkCaption();
	
	/**
	 * result is set before hiding so a caller polling in showDialogAndWait sees it; listeners run
	 * after the dialog is hidden.
	 */
	public void buttonOkClicked(){
		result = DialogResult.YES;
		setVisible(false);
		dialogClosed();
	}
	
	public void buttonCancelClicked(){
		result = DialogResult.NO;
		setVisible(false);
		dialogClosed();
	}
	
	public void addListener(DialogActionListener listener){
		listeners.add(listener);
	}
	
	public void removeListener(DialogActionListener listener){
		listeners.remove(listener);
	}
	
	private void dialogClosed(){
		for(DialogActionListener listener: listeners){
			listener.dialogClosed(this);
		}
	}
	
	public void showDialog(){
		compose();
	    setVisible(true);
	}
	
	/**
	 * Returns true whichever button was pressed; DialogYesNo overrides it to report the choice. An
	 * interrupt is printed and polling goes on.
	 */
	public Boolean showDialogAndWait(){
		showDialog();
		setVisible(true);
		// polls until one of the buttons sets the result
		while(result == -1){
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				System.out.println(e);
			}
		}
		
		closeDialog();
		return true;
	}
	
	/**
	 * Only hides the dialog, without disposing it or notifying listeners.
	 */
	public void closeDialog(){
		setVisible(false);
	}
	
	protected abstract String getCaption();
	
}
