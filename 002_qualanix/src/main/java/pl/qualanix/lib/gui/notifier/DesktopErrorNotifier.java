/*
 * Provides a notification child pane for an unexpected error: a text area and a button that sends
 * a support report. The constructor captures company id, connector id and hostname from the user
 * context, with defaults when there is no context, then lays out the text area beside the button.
 * A click builds a SupportMsg from the error and those values and sends it through
 * SupportMailClient. The owning pane closes on success; on a WebException a separate message
 * notification appears.
 */
package pl.qualanix.lib.gui.notifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.DestinyButton;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.webservice.clients.support.SupportMailClient;
import pl.qualanix.lib.webservice.clients.support.SupportMsg;
import pl.qualanix.lib.webservice.clients.support.SupportMsgBuilder;
import pl.qualanix.lib.webservice.exceptions.WebException;

public class DesktopErrorNotifier extends DesktopNotifierChildPane {
	private final static String MESSAGE = "Wystąpił nieoczekiwany błąd ";

	private DestinyGlobalException error;
	
	private JPanel panel = new JPanel(new BorderLayout());
	private JPanel buttonPanel = new JPanel(new BorderLayout());
	private JTextArea textArea = new JTextArea();
	private DestinyButton sendErrorButton = new DestinyButton(DestinyButton.DestinyButtonType.YELLOW, "Wyślij zgłoszenie");
	private final DestinyUserContext context;
	private DesktopNotifierPane parent;
	private String title;
	
	
	public DesktopErrorNotifier(String title, DestinyUserContext context) {
		// Wraps the constant MESSAGE in the library's own Error class, not java.lang.Error, so
		// sendError always has an exception with details and a stack trace.
		this(title, new DestinyGlobalException(new pl.qualanix.lib.errors.Error(MESSAGE)), context);
	}

	

	@Override
	public Boolean showRibbon() {
		return false;
	}

	public DesktopErrorNotifier(String title, DestinyGlobalException error, DestinyUserContext context) {
		this.error = error;

		this.context = context;
		this.title = title;
		
		
		// Needs context, which is assigned just above, and runs before any UI setup.
		prepareContext();
		
		
		sendErrorButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		sendErrorButton.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				sendError();
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				
			}

		});
		
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.setBorder(new EmptyBorder(0, 0, 10, 5));
	    buttonPanel.setMaximumSize(new Dimension(sendErrorButton.getWidth(), 500));
	    buttonPanel.add(sendErrorButton, BorderLayout.SOUTH);
	    
	    panel.add(buttonPanel, BorderLayout.EAST);
	    // Width is the child pane's preferred width minus the button width minus 10, e.g. 400 −
	    // 120 − 10 = 270, so the text and button fit side by side.
	    textArea.setMinimumSize(new Dimension(getPrefferedSize().width - sendErrorButton.getPreferredSize().width - 10, 10));
	    textArea.setPreferredSize(new Dimension(getPrefferedSize().width - sendErrorButton.getPreferredSize().width - 10, 10));
	    textArea.setBorder(new EmptyBorder(5, 5, 5, 0));
	    panel.add(textArea, BorderLayout.CENTER);
	}

	
	/**
	 * Field initializers run before the constructor body wherever they appear in the file, so
	 * prepareContext overwrites these defaults, and they remain when context is null.
	 */
	private String companyId = "0";
	private String connectorDbId = "0";
	private String hostname = "n/a";

	private void prepareContext() {
		if(context != null) {
			companyId = context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
			connectorDbId = context.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asString();
			hostname = context.user.getHostname();
		}
		
		
	}


	/**
	 * The stack trace is flattened with Arrays.toString, and the title is sent as the user message
	 * along with the values gathered in prepareContext.
	 */
	private void sendError() {
		SupportMailClient client = new SupportMailClient();
		
		SupportMsg msg = new SupportMsgBuilder()
			.addStackTrace(Arrays.toString(error.getStackTrace()))
			.addErrorMsg(error.getDetails())
			.addUserMsg(title)
			.addDbNum(companyId)
			.addConnectorId(connectorDbId)
			.addComputerName(hostname)
			.addMailTitle("Raport błędu z connectora z bazy ")
			.toMsg();
		
		try {
			// parent must already be set through setNotificationParent, or a successful send calls
			// close on null; on WebException the pane stays open so the user can click again.
			client.send(msg);
			parent.close();
		} catch (WebException e) {
			DesktopMessageNotifier.showMsg("Próba wysłania zgłoszenia błędu nieudana.");
		}
	}

	@Override
	public void setNotificationParent(DesktopNotifierPane parentPane) {
		this.parent = parentPane;
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}



	@Override
	public void setPaneSize(Dimension d) {
		
	}

}
