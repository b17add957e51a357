/*
 * Gathers the system tasks of every database on the server's list into one flat list for the task
 * queue. Each database gets its own executor. Databases without a sys_task table are skipped, and
 * a failing database is logged without stopping the rest. Every task is tagged with the id of the
 * database it came from.
 */
package pl.qualanix.connector.server;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.base.systask.SysTask;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Reads the sys_task rows of every database on the server's database list, for SysTaskQueue.
 */
public class ServerSysTasks {

	public static List<SysTask> load() {
		List<SysTask> tasks = new ArrayList<SysTask>();
		DestinyArray dbList = DestinyPlatformManager.getInstance().getUtility().getDBList();
		for (int i = 0; i < dbList.size(); i++) {
			DestinyPrimitive dbNo = dbList.getMap(i).getPrimitive("no");
			DestinyExecutor executor = null;
			try {
				executor = DestinyExecutorFactory.getExecutor(dbNo.asLong());
				if (!executor.getExecutorUtils().isTablePresent("sys_task")) {
					// The finally still closes the executor when a database is skipped here.
					continue;
				}
				DestinyArray rows = new SysTask(null, executor).getAllAsArray();
				for (int j = 0; j < rows.size(); j++) {
					SysTask sysTask = new SysTask(rows.getMap(j), executor);
					// The tag lets a task later be run against its own database.
					sysTask.setDbNo(dbNo);
					tasks.add(sysTask);
				}
			} catch (DestinyGlobalException e) {
				// Only this database's tasks are lost; the loop continues with the next entry.
				DestinyLoggerFactory.getPlatformExceptionsLogger().error("Ladowanie zadan bazy " + dbNo.asString(), e);
			} finally {
				if (executor != null) {
					executor.closeConnection();
				}
			}
		}
		return tasks;
	}
}
