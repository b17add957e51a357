/*
 * Works like the platform-data row with its own description; refreshStatus checks the logged flag
 * itself, marks the row NEED_CHECK and pauses before handing over to the inherited background
 * check.
 */
package pl.qualanix.connector.ui.status;

import pl.qualanix.connector.ui.ConnectorUpdateStatusTable;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;

public class ConnectorStatusUserData extends ConnectorStatusPlatformData {

	public ConnectorStatusUserData(ConnectorUpdateStatusTable statusTable) {
		super(statusTable);
	}
	
	@Override
	public String getDescription() {
		return "Dane użytkownika";
	}
	
	@Override
	public void refreshStatus() {
	
		if (!getStatusTable().getManager().isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag())){
			error = "Nie połączono"; 
			
			setStatus(Status.ERROR);
			getStatusTable().refreshData();

			return;
		}
		
		this.setStatus(Status.NEED_CHECK);
		
		try {
			// Blocks the calling thread for one second before the inherited check starts.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		
		super.refreshStatus();
	}

}
