/*
 * Tracks the server-connection row: refreshStatus reads the socket and the logged flag on the
 * calling thread, while execute logs in on a background thread, runs the remaining jobs and sets
 * the ready and logged flags. Every status change is followed by refreshData so the table redraws.
 */
package pl.qualanix.connector.ui.status;

import pl.qualanix.base.systemhandlers.SysJobExecutor;
import pl.qualanix.connector.ui.ConnectorUpdateStatusTable;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;

public class ConnectorStatusConnection extends ConnectorStatusObject {

		public ConnectorStatusConnection(
				ConnectorUpdateStatusTable statusTable) {
			super(statusTable);
		}

		/**
		 * The action is offered only after a failed connection, not on TO_UPDATE as in the base
		 * class.
		 */
		@Override
		public Boolean isExecutionEnabled() {
			return getStatus().equals(Status.ERROR);
		}
		
		@Override
		public String getDescription() {
			return "Połączenie z serwerem";
		}
		
		@Override
		protected String getErrorStatusString() {
			return "Nie połączono";
		}
	
		@Override
		public void refreshStatus() {
			// OK needs both a writable server socket and the logged flag; if either is missing the
			// result is ERROR.
			if (getStatusTable().getManager().serverSideSocket()
					.isWritable()
					&& this.getStatusTable().getManager()
							.isFlagPresent(
									DestinyManagerFlag
											.getManagerLoggedFlag())) {

				this.setStatus(Status.OK);

			} else {

				this.setStatus(Status.ERROR);
			}
			this.getStatusTable().refreshData();
		}

		@Override
		public void execute() {
			
			this.setStatus(Status.EXECUTING);
			getStatusTable().refreshData();
			
			Thread t = new Thread(){

				public void run() {
					getStatusTable()
							.getManager()
							.getManagerWorker()
							.addWorkAndWait(
									DestinyManagerWorkFactory
											.getLogToServerWork());
					// If the socket is still not writable after the login work, the attempt ends
					// in ERROR before any jobs run or flags are set.
					if (!getStatusTable().getManager().serverSideSocket()
							.isWritable()) {
						setStatus(Status.ERROR);
						getStatusTable().refreshData();
						return;
					}
					SysJobExecutor
							.executeRemainingJobs(getStatusTable()
									.getManager());

					// The logged flag is set last, so refreshStatus reports OK only after the
					// remaining jobs have run.
					getStatusTable().getManager().setFlag(
							DestinyManagerFlag.getManagerReadyFlag());
					
					getStatusTable().getManager().setFlag(
							DestinyManagerFlag.getManagerLoggedFlag());
					
					setStatus(Status.OK);
					getStatusTable().refreshData();
					getStatusTable().refreshAll();
				};
				
			};
			
			t.start();
		}

		@Override
		public boolean isInfoEnabled() {
			return false;
		}
}
