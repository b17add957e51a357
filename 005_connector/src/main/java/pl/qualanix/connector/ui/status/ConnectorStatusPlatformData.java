/*
 * Shows whether data is waiting to be fetched from the platform. refreshStatus runs on a
 * background thread: without the logged flag it reports ERROR; otherwise it waits for any data
 * synchronization already in the worker, then queues a check work and turns its numeric result
 * into TO_UPDATE or OK. execute queues a manual synchronization, waits for it, and refreshes.
 * While the row is EXECUTING, info opens a progress pane through the desktop notifier.
 */
package pl.qualanix.connector.ui.status;

import pl.qualanix.connector.ui.ConnectorUpdateStatusTable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.gui.components.progress.ExtProgressPane;
import pl.qualanix.lib.gui.components.progress.ProgressListener;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.manager.worker.DestinyManagerWorker;
import pl.qualanix.lib.manager.worker.works.DataSynchWork;
import pl.qualanix.lib.manager.worker.works.DestinyManagerWork;

public class ConnectorStatusPlatformData extends ConnectorStatusObject {

	/**
	 * Returned as the ERROR text, so the background thread assigns it before setting ERROR.
	 */
	protected String error = "";
	
	@Override
	protected String getErrorStatusString() {
		return error;
	}	
	
	public ConnectorStatusPlatformData(ConnectorUpdateStatusTable statusTable) {
		super(statusTable);
	}

	@Override
	public String getDescription() {
		return "Dane do pobrania";
	}
	

	/**
	 * Non-null only while a pane opened during EXECUTING exists; setStatus clears it on any other
	 * status so a later execution can open a new pane.
	 */
	private ExtProgressPane progressPane = null;
	
	@Override
	public boolean isInfoEnabled() {
		return true;
	}
	
	@Override
	public void info() {
		// At most one pane per execution: further calls while it exists do nothing, and nothing
		// opens outside EXECUTING.
		if (progressPane == null && status.equals(Status.EXECUTING)){
			progressPane = new ExtProgressPane("Synchronizacja danych");
			
			ProgressListener progressListener = new ProgressListener(progressPane);
			
			DesktopNotifier.getInstance().show(progressPane, 0);

			// The listener passes synchronizer progress into the pane.
			this.getStatusTable().getManager().getSynchronizer().addProgressListener(progressListener);
		}
	};
	
	@Override
	protected void setStatus(Status status) {
		super.setStatus(status);
		
		// Every status change clears the suffix, so setAdditionalStatus must follow setStatus, as
		// in the TO_UPDATE branch.
		this.setAdditionalStatus("");
		
		if (!status.equals(Status.EXECUTING)){
			progressPane = null;
		}
	}
	
	@Override
	public void refreshStatus() {

		Thread t = new Thread() {
			@Override
			public void run() {
				
				if (!getStatusTable().getManager().isFlagPresent(DestinyManagerFlag.getManagerLoggedFlag())){
					error = "Nie połączono"; 
					
					setStatus(Status.ERROR);
					getStatusTable().refreshData();

					return;
				}
				
				DataSynchWork dataSynchWork = DestinyManagerWorkFactory.getDataSynchWork();
				dataSynchWork.setShowProgress(true);

				DestinyManagerWorker worker = getStatusTable().getManager().getManagerWorker();
				
				// Looks for a matching synchronization already held by the worker; if there is
				// one, the row shows EXECUTING until it ends, and only then checks.
				DestinyManagerWork workInWorker = worker.checkWork(dataSynchWork); 
				
				if (workInWorker != null){
					error = "Trwa synchronizacja";
					
					setStatus(Status.EXECUTING);
					getStatusTable().refreshData();
					
					worker.waitForWorkEnd(workInWorker);
				}
				
				DestinyManagerWork checkWork = DestinyManagerWorkFactory.getDataSynchCheckWork();
				
				setStatus(Status.CHECK_IN_PROGRESS);
				getStatusTable().refreshData();
				
				// The work in workInQueue is the one the worker holds, and both waiting and
				// reading the result use it.
				checkWork = worker.addWork(checkWork).workInQueue;

				worker.waitForWorkEnd(checkWork);

				DestinyPrimitive value = checkWork.getWorkResult().asPrimitive();

				// For example, a result of 12 gives TO_UPDATE with " - 12"; 0 or a negative value
				// gives OK.
				if (value.asLong() > 0) {
					setStatus(Status.TO_UPDATE);
					setAdditionalStatus(" - "+value.asString());
				} else {
					setStatus(Status.OK);
					setAdditionalStatus("");
				}

				getStatusTable().refreshData();

			}
		};

		t.start();

	}

	@Override
	public void execute() {

		this.setStatus(Status.EXECUTING);
		getStatusTable().refreshData();

		Thread t = new Thread(){
			
			public void run() {
				DataSynchWork dataSynchWork = DestinyManagerWorkFactory.getDataSynchWork();
				// Marked as a manual synchronization; refreshStatus then checks what is still left
				// to fetch.
				dataSynchWork.setManualSynchronization(true);
				getStatusTable().getManager().getManagerWorker().addWorkAndWait(dataSynchWork);
				refreshStatus();
			};
			
		};
		
		t.start();
		
	}

}
