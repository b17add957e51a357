/*
 * Runs the pending system jobs of the current company once, on one database connection and in one
 * transaction. It reads every stored SysJob and walks the rows of each. For each row of type 330
 * that passes its minimum-version check, it runs the operation named by the row's parameters and
 * then deletes the job. The transaction is committed only if the whole pass ends without a
 * DestinyGlobalException.
 */
package pl.qualanix.base.systemhandlers;

import java.util.List;

import pl.qualanix.base.operations.OperationFactory;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysJob;
import pl.qualanix.lib.option.definitions.domains.TableDomainSysJob;
import pl.qualanix.lib.platform.AppVersion;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class SysJobExecutor {
	
	/**
	 * Returns without doing anything in a multi-database environment or when the manager has no
	 * sys_job option; otherwise it opens the company's executor, and the finally block closes it
	 * whenever it was opened.
	 */
	public static void executeRemainingJobs(DestinyManager manager) {
		if (DestinyPlatformManager.getInstance().prop().isMultiDbEnv()) {
			return;
		}
		if (!manager.optionsListByName().containsKey("sys_job")) {
			return;
		}
		DestinyExecutor executor = null;
		boolean completed = false;
		try {
			executor = new DestinyExecutorFactory()
					.getExecutor(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
			SysJob sysJob = new SysJob(null, executor);
			List<SysJob> sysJobs = sysJob.getAll();
			for (SysJob job : sysJobs) {
				DestinyUserContext context = DestinyUserContext.simpleContext(manager, executor);
				TableDomainSysJob tableDomainSysJob = job.sysJobs();
				for (int i = 0; i < tableDomainSysJob.size(); i++) {
					tableDomainSysJob.wrap(i);
					// job type 330 runs the operation given by the "id" parameter
					if (tableDomainSysJob.idSysConstJobsType().asLong() == 330L) {
						// A row runs when it has no minimum version or when the current version is
						// newer; otherwise it is skipped and its job is kept.
						if (!tableDomainSysJob.minVersion().hasValue()
								|| AppVersion.isCurrentVersionNewerThan(tableDomainSysJob.minVersion().asString())) {
							DestinyMap flatParams = tableDomainSysJob.params().getFlatMap();
							DestinyPrimitive idOperation = flatParams.getPrimitive("id");
							OperationFactory.getOperationObj(idOperation.asLong()).run(flatParams, context);
							job.delete(context, true);
						}
					}
				}
			}
			completed = true;
		} catch (DestinyGlobalException e) {
			e.printStackTrace();
		} finally {
			if (executor != null) {
				// Commit only when every job finished, so a failed run leaves the jobs for the next run.
				if (completed) {
					executor.commitTransaction();
				}
				executor.closeConnection();
			}
		}
	}
}
