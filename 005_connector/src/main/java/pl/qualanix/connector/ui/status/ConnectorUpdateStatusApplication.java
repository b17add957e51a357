/*
 * Shows whether a newer program version exists and installs it. refreshStatus asks DestinyUpdater
 * on a background thread and does not start a check while one is running. execute starts the
 * update, polls the static updateInProgress flag every 500 ms until it clears, then checks again.
 */
package pl.qualanix.connector.ui.status;

import pl.qualanix.base.updater.DestinyUpdater;
import pl.qualanix.connector.ui.ConnectorUpdateStatusTable;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class ConnectorUpdateStatusApplication extends ConnectorStatusObject {
	public ConnectorUpdateStatusApplication(
			ConnectorUpdateStatusTable statusTable) {
		super(statusTable);
	}

		@Override
		public String getDescription() {
			return "Aktualizacja programu";
		}
		
		@Override
		public void refreshStatus() {
	
			// A check that is already running is not started a second time.
			if (this.getStatus().equals(Status.CHECK_IN_PROGRESS)){
				return;
			}
			
			this.setStatus(Status.CHECK_IN_PROGRESS);
			this.getStatusTable().refreshData();
			
			Thread t = new Thread() {

				@Override
				public void run() {

					DestinyUpdater updater = new DestinyUpdater();

					try {
						Boolean isNewer = updater.isNewerVersion();

						// A newer version gives TO_UPDATE, which enables the execute icon;
						// otherwise the result is OK, and a failed check gives ERROR.
						if (isNewer) {
							setStatus(Status.TO_UPDATE);
						} else {
							setStatus(Status.OK);
						}

					} catch (DestinyGlobalException e) {
						setStatus(Status.ERROR);
					} finally {
						getStatusTable().refreshData();
					}

				}
			};
	
			t.start();
		}

		@Override
		public void execute() {

			// Uses CHECK_IN_PROGRESS, so a refreshStatus call during the update returns without
			// starting a check.
			this.setStatus(Status.CHECK_IN_PROGRESS);
			getStatusTable().refreshData();
			
			Thread t = new Thread(){
				public void run() {
					try {
						DestinyUpdater updater = new DestinyUpdater();
						
						updater.doUpdate();
						
						while (DestinyUpdater.updateInProgress){
							
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
							}
							
						}
						
						// The status is reset first because it is still CHECK_IN_PROGRESS, and
						// refreshStatus would otherwise return at once.
						setStatus(Status.NEED_CHECK);
						refreshStatus();

					} catch (DestinyGlobalException e1) {
						setStatus(Status.ERROR);
						getStatusTable().refreshData();
					}
				};
			};
			
			t.start();
		}

		@Override
		public boolean isInfoEnabled() {
			return false;
		}
}
