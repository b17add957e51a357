/*
 * Builds a fixed-size notifier pane with three rows: outgoing data waiting to be sent, a platform
 * update row, and a button that starts a status check. Clicking the check button sets the labels
 * to a progress text and starts a background thread. That thread counts the messages waiting to be
 * sent for a company manager, then asks the updater whether a newer version exists. Each check
 * writes its result into its row's label and may enable that row's button. The update button then
 * runs the updater on a thread of its own.
 */
package pl.qualanix.connector.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import pl.qualanix.base.updater.DestinyUpdater;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.DestinyButton;
import pl.qualanix.lib.gui.DestinyButton.DestinyButtonType;
import pl.qualanix.lib.gui.components.GuiConst;
import pl.qualanix.lib.gui.notifier.DesktopNotifierChildPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifierPane;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

/**
 * 
 * Okno powiadomien z informacjami na temat:
 * 
 *  - danych do wyslania
 *  - wersji platformy
 *
 */
public class ConnectorUpdateStatus extends DesktopNotifierChildPane {

	/**
	 * Shared by the preferred size, the pane width and height getters and the row width in
	 * getPanel (400 - 10 = 390 pixels).
	 */
	private static final Dimension size = new Dimension(400, 180);
	
	/**
	 * Created with the fields so that the row builders and the background checks write into the
	 * same label instances.
	 */
	JLabel sendDataLabel = new JLabel("...");
	JLabel recieveDataLabel = new JLabel("...");
	JLabel updatePlatformLAbel = new JLabel("...");
	
	/**
	 * Each is assigned by its matching get*Panel method and is null until that method runs, so the
	 * checks depend on the constructor having built the panels.
	 */
	DestinyButton sendDataButton;
	DestinyButton recieveDataButton;
	DestinyButton updatePlatformButton;
	

	DesktopNotifierPane parentPane;
	
	/**
	 * Rows are added as send, update, then the check panel; building the first two here also
	 * creates the buttons the checks later enable.
	 */
	public ConnectorUpdateStatus() {
		
		setPreferredSize(size);
		setBackground(Color.WHITE);
		setBorder(new EmptyBorder(0, 5, 1, 0));
		
		add(getSendPanel());
		add(getUpdatePanel());
		add(getCheckPanel());
		
	}
	
	public JPanel getCheckPanel() {

		JPanel sendPanel = new JPanel();
		sendPanel.setBackground(Color.WHITE);
		sendPanel.setPreferredSize(new Dimension(400, 90));
				
		// Declared final so the listener and the thread it starts can disable and re-enable it.
		final DestinyButton checkStatusButton = new DestinyButton(DestinyButtonType.VIOLET,"Sprawdź status");
		
		sendPanel.add(checkStatusButton, BorderLayout.WEST);

		checkStatusButton.addMouseListener(new MouseAdapter() {
			// Both checks run on their own thread before the button is re-enabled, so the click
			// handler returns at once and the button stays disabled for the whole check.
			public void mouseClicked(MouseEvent e) {
				sendDataLabel.setText("Trwa sprawdzanie ...");
				recieveDataLabel.setText("Trwa sprawdzanie ...");
				updatePlatformLAbel.setText("Trwa sprawdzanie ...");
				checkStatusButton.setEnabled(false);

				Thread t = new Thread() {

					@Override
					public void run() {
						// Each check catches DestinyGlobalException and writes an error into its
						// own label, so a failed send count does not stop the version check and
						// the button is still re-enabled.
						checkSendData();
						checkPlatformUpdate();
						
						checkStatusButton.setEnabled(true);
					}
					
				};
				t.start();
			}
		});
		
		return sendPanel;
	}
	
	private void checkSendData() {
		// Uses whichever manager the companyManagers map yields first; iterator().next() throws
		// NoSuchElementException when the map holds no managers.
		DestinyManager manager = DestinyPlatformManager.getInstance().companyManagers.values().iterator().next();
		
		MessageSynchronizer synchronizer = new MessageSynchronizer();
		
		int dataToSend = 0;
		
		try {
			dataToSend = synchronizer.messagesToSend(manager);
		} catch (DestinyGlobalException e) {
			sendDataLabel.setText("Wystąpił błąd podczas sprawdzania");
			return;
		}
		
		// For example, 3 pending messages give "Danych do wysłania - 3" and enable the send
		// button; 0 leaves the button as it was, since this method never disables it.
		sendDataLabel.setText("Danych do wysłania - " + dataToSend);
		
		if(dataToSend > 0) {
			sendDataButton.setEnabled(true);
		}
	}
	
	public JPanel getSendPanel() {
		// Stays disabled until checkSendData finds at least one message to send.
		sendDataButton = new DestinyButton(DestinyButtonType.YELLOW, "Wyślij");
		sendDataButton.setEnabled(false);

		return getPanel("Dane do wysłania", "...", sendDataButton, sendDataLabel);
	}
	
	public JPanel getRecievePanel() {
		recieveDataButton = new DestinyButton(DestinyButtonType.YELLOW, "Pobierz");
		recieveDataButton.setEnabled(false);
		
		return getPanel("Dane do pobrania", "...", recieveDataButton, recieveDataLabel);
	}
	
	public JPanel getUpdatePanel() {
		updatePlatformButton = new DestinyButton(DestinyButtonType.YELLOW, "Aktualizuj");
		// Enabled only by checkPlatformUpdate when a newer version is reported.
		updatePlatformButton.setEnabled(false);
		
		updatePlatformButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Disabled before the update starts and not re-enabled afterwards, whether the
				// update succeeds or fails; only a later check can enable it again.
				updatePlatformButton.setEnabled(false);
				
				Thread t = new Thread() {

					@Override
					public void run() {
						DestinyUpdater updater = new DestinyUpdater();
						try {
							updater.doUpdate();
						} catch (DestinyGlobalException e1) {
							updatePlatformLAbel.setText("Wystąpił błąd podczas aktualizacji programu");
						}
					}
					
				};
				t.start();
			}
		});
		
		return getPanel("Aktualizacja programu", "...", updatePlatformButton, updatePlatformLAbel);
	}
	
	private JPanel getPanel(String title, String text, DestinyButton button, JLabel label) {
		// Places the title on top, the result label in the centre and the button on the left, with
		// a 5-pixel horizontal gap between the button and the label.
		JPanel sendPanel = new JPanel(new BorderLayout(5,0));
		sendPanel.setBackground(Color.WHITE);
		sendPanel.setPreferredSize(new Dimension(size.width-10, 50));
		
		label.setAlignmentY(0);
	    label.setFont(GuiConst.font9);
	    
	    JLabel titleLabel = new JLabel(title);
	    titleLabel.setFont(GuiConst.font9);
	    titleLabel.setBorder(new EmptyBorder(0, 0, 2, 0));
	    // Derived after font9 is set, so the title uses a bold variant of that font.
	    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
	    titleLabel.setForeground(GuiConst.buttonVioletShadow);
	    
		sendPanel.add(titleLabel, BorderLayout.NORTH);
		sendPanel.add(label, BorderLayout.CENTER);
		sendPanel.add(button, BorderLayout.WEST);

		sendPanel.setAlignmentX(0);
		
		return sendPanel;
	}
	
	private void checkPlatformUpdate() {
		DestinyUpdater updater = new DestinyUpdater();
		
		Boolean isNewer = false;
		
		try {
			isNewer = updater.isNewerVersion();
		} catch (DestinyGlobalException e) {
			updatePlatformLAbel.setText("Wystąpił błąd podczas sprawdzania");
			return;
		}
		
		// The button mirrors the result, enabled for a newer version and disabled otherwise, so a
		// repeated check can turn it off again.
		if(isNewer) {
			updatePlatformLAbel.setText("Zaktualizuj program do nowej wersji");
			updatePlatformButton.setEnabled(true);
		} else {
			updatePlatformLAbel.setText("Program w najnowszej wersji");
			updatePlatformButton.setEnabled(false);
		}
			
	}
	
	@Override
	public void setNotificationParent(DesktopNotifierPane parentPane) {
		this.parentPane = parentPane;
		
	}

	/**
	 * Ignores the requested size; the pane keeps reporting the fixed size.
	 */
	@Override
	public void setPaneSize(Dimension d) {
		
	}

	@Override
	public Dimension getPrefferedSize() {
		return size;
	}

	@Override
	public String getTitle() {
		return "Status platformy";
	}

	@Override
	public JComponent getComponent() {
		return this;
	}
	
	@Override
	public void opened() {
		
	}
	
	@Override
	public void closed() {
		
	}
	
	/**
	 * Always 180, taken from the shared size.
	 */
	public int getPaneHeight() {
		return (int) size.getHeight();
	}
	
	public int getPaneWidth() {
		return (int) size.getWidth();
	}
}
