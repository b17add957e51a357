/*
 * Shows how many messages are waiting to be sent. refreshStatus counts them with a
 * MessageSynchronizer on a background thread. execute queues the send work, waits for it, and then
 * counts again. Each step ends with refreshData so the table redraws.
 */
package pl.qualanix.connector.ui.status;

import pl.qualanix.connector.ui.ConnectorUpdateStatusTable;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

public class ConnectorStatusDataToSend extends ConnectorStatusObject {

		public void info(){
			
		};
	
		public ConnectorStatusDataToSend(
				ConnectorUpdateStatusTable statusTable) {
			super(statusTable);
		}
	
		@Override
		public String getDescription() {
			return "Dane do wysłania";
		}

		@Override
		protected String getOkStatusString() {
			return "Ok";
		}
		
		@Override
		protected String getToUpdateStatusString() {
			return "Do wysłania";
		}
		
		public void refreshStatus(){
			// If a count is already running, a second one is not started and the call just
			// returns.
			if (this.getStatus().equals(Status.CHECK_IN_PROGRESS)){
				return;
			}
			
			this.setStatus(Status.CHECK_IN_PROGRESS);
			this.getStatusTable().refreshData();

			Thread t = new Thread() {

				@Override
				public void run() {

					MessageSynchronizer synchronizer = new MessageSynchronizer();

					try {
						int dataToSend = synchronizer
								.messagesToSend(getStatusTable().getManager());

						// A positive count gives TO_UPDATE with the count appended, so 3 shows " -
						// 3" after the to-send text; zero or less gives OK and clears the suffix.
						if (dataToSend > 0) {
							setStatus(Status.TO_UPDATE);
							setAdditionalStatus(" - " + dataToSend);
						} else {
							setStatus(Status.OK);
							setAdditionalStatus("");
						}

					} catch (DestinyGlobalException e) {
						// A failed count sets ERROR and leaves the previous suffix unchanged; the
						// finally block still redraws the table.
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
			
			this.setStatus(Status.EXECUTING);
			this.getStatusTable().refreshData();

			Thread t = new Thread(){
				public void run() {
					DestinyManagerWork work = DestinyManagerWorkFactory.getDataSynchSendWork();
					getStatusTable().getManager().getManagerWorker().addWorkAndWait(work);
					setStatus(Status.NEED_CHECK);
					refreshStatus();
				};
			};
			
			t.start();
		}

		@Override
		public boolean isInfoEnabled() {
			return true;
		}

}
