/*
 * Base for each row of the connector status table: it holds a Status and an extra suffix, turns
 * them into display text, and picks which icon label to show. Subclasses supply the description,
 * refreshStatus and execute, and may override the per-status texts; they change state through
 * setStatus and then call the table's refreshData. The icon labels are static, so every row shares
 * the same JLabel instances, loaded by the first constructor that finds them null.
 */
package pl.qualanix.connector.ui.status;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import pl.qualanix.connector.ui.ConnectorUpdateStatusTable;
import pl.qualanix.lib.res.GuiRes;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * 
 *	Stan obiektu
 */
public abstract class ConnectorStatusObject {

	/**
	 * Decides whether getInfoButton returns the shared info icon or a new empty label.
	 */
	public abstract boolean isInfoEnabled();
	
	/**
	 * Appended verbatim after the status text by getStatusString, so subclasses supply their own
	 * separator, such as " - ".
	 */
	private String additionalStatus = "";
	
	/**
	 * dodatkowe informacje
	 * @return
	 */
	public String getAdditionalStatus() {
		return additionalStatus;
	}

	public void setAdditionalStatus(String additionalStatus) {
		this.additionalStatus = additionalStatus;
	}

	/**
	 * status obiektu
	 * @return
	 */
	public Status getStatus(){
		return this.status;
	}
	
	/**
	 * Does nothing by default; rows that enable info override it.
	 */
	public void info(){
		
	}
	
	/**
	 * Status stanu
	 *
	 */
	protected enum Status {
		/**
		 * NEED_CHECK is the initial state; CHECK_IN_PROGRESS and EXECUTING are shown with fixed
		 * texts that subclasses cannot override.
		 */
		NEED_CHECK,
		OK,
		TO_UPDATE,
		ERROR,
		CHECK_IN_PROGRESS,
		EXECUTING
	}
	
	protected Status status = Status.NEED_CHECK;

	private ConnectorUpdateStatusTable statusTable;
	
	/**
	 * Subclasses may override this to reset extra state on each change, as the platform-data row
	 * does with its suffix.
	 */
	protected void setStatus(Status status){
		this.status = status;
	}

	/**
	 * Konstruktor
	 * @param statusTable
	 */
	protected ConnectorStatusObject(ConnectorUpdateStatusTable statusTable) {
		this.statusTable = statusTable;
		
		// Each icon is loaded only while its static field is null, so later instances reuse it. An
		// exception, such as from a missing resource, is only logged at debug level and skips the
		// remaining icons for this call; a later constructor retries any that are still null.
		try {
			
			if (refreshButton == null)
				refreshButton = new JLabel(new ImageIcon(GuiRes.class.getResource("/pl/qualanix/lib/res/odswiez.png")));
			
			if (executeButton == null)
				executeButton = new JLabel(new ImageIcon(GuiRes.class.getResource("/pl/qualanix/lib/res/wiecej-opcji.png")));
			
			if (executeButtonDis == null)
				executeButtonDis = new JLabel(new ImageIcon(GuiRes.class.getResource("/pl/qualanix/lib/res/wiecej-opcji_dis.png")));
			
			if (infoButton == null)
				infoButton = new JLabel(new ImageIcon(GuiRes.class.getResource("/pl/qualanix/lib/res/info.png")));
			
		} catch (Exception e) {
			DestinyLoggerFactory.getLogger().debug("BLAD LADOWANIA IKONY ");
		}
	}

	/**
	 * Tekst oznaczajacy stan
	 * @return
	 */
	protected String getNeedCheckStatusString() {
		return "Do sprawdzenia...";
	}

	/**
	 * Tekst oznaczajacy stan Ok
	 * @return
	 */
	protected String getOkStatusString() {
		return "Ok";
	}

	/**
	 * Tekst oznaczajacy stan do aktualizacji (wykonania akcji)
	 * @return
	 */
	protected String getToUpdateStatusString() {
		return "Do aktualizacji";
	}

	/**
	 * Tekst oznaczajacy ze doszlo do bledu 
	 * @return
	 */
	protected String getErrorStatusString() {
		return "Błąd";
	}
	
	/**
	 * Pobranie opisu statusu
	 * @return
	 */
	public String getStatusString(){

		// Example: TO_UPDATE with the suffix " - 3" gives the to-update text followed by " - 3";
		// the default case gives just the suffix.
		String stringStatus = "";
		
		switch (this.status) {
			case NEED_CHECK:
				stringStatus = this.getNeedCheckStatusString();
				break;
			case ERROR:
				stringStatus = this.getErrorStatusString();
				break;
			case OK:
				stringStatus = this.getOkStatusString();
				break;
			case TO_UPDATE:
				stringStatus = this.getToUpdateStatusString();
				break;
			case CHECK_IN_PROGRESS:
				stringStatus = "Sprawdzanie...";
				break;
			case EXECUTING:
				stringStatus = "Wykonywanie...";
				break;
	
			default:
				stringStatus = "";
				break;
		}
		
		return stringStatus + this.getAdditionalStatus();
	}

	public ConnectorUpdateStatusTable getStatusTable() {
		return statusTable;
	}
	
	/**
	 * Nazwa danych do statusu
	 * @return
	 */
	public abstract String getDescription();
	
	private static JLabel refreshButton = null;
	
	private static JLabel executeButton = null;
	
	private static JLabel executeButtonDis = null;
	
	private static JLabel infoButton = null;
	
	private static JLabel infoButtonDis = null;
	
	/**
	 * The choice between the enabled and disabled icon follows isExecutionEnabled, which
	 * subclasses may override.
	 */
	public JLabel getExecuteButton(){
		
		if (this.isExecutionEnabled()){
			return executeButton;
		}
		else {
			return executeButtonDis;
		}
	}
	
	/**
	 * Rows without info get a new empty label on every call instead of a shared one.
	 */
	public JLabel getInfoButton(){
		if (this.isInfoEnabled()){
			return infoButton;
		}
		else
			return new JLabel();
			
	}

	/**
	 * By default the action is offered only when the row needs updating.
	 */
	public Boolean isExecutionEnabled() {
		return getStatus().equals(Status.TO_UPDATE);
	}
	
	/**
	 * True only while a check runs; EXECUTING does not count.
	 */
	public Boolean isInProgress(){
		return getStatus().equals(Status.CHECK_IN_PROGRESS);
	}
	
	public JLabel getRefreshButton() {
		return refreshButton;
	}

	public abstract void refreshStatus();

	public abstract void execute();
	

}
