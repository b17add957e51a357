/*
 * Creates the manager's work objects, with one static method per kind. Most methods return a newly
 * constructed work unchanged. The option synchronization work also gets the ids to process as a
 * parameter, and both login works are stamped with the same singleton id.
 */
package pl.qualanix.lib.manager.worker;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.worker.works.DataSynchCheckWork;
import pl.qualanix.lib.manager.worker.works.DataSynchOptionWork;
import pl.qualanix.lib.manager.worker.works.DataSynchSendRepairWork;
import pl.qualanix.lib.manager.worker.works.DataSynchSendWork;
import pl.qualanix.lib.manager.worker.works.DataSynchWork;
import pl.qualanix.lib.manager.worker.works.LogToServerAndSynchronizeWork;
import pl.qualanix.lib.manager.worker.works.LogToServerWork;

public class DestinyManagerWorkFactory
{
	/**
	 * The two login factory methods set this same value on their works, so both kinds share one
	 * singleton id.
	 */
	public static final int SINGLETON_ID_LOG_TO_SERVER = 1;
	
	public static DataSynchSendWork getDataSynchSendWork()
	{
		return new DataSynchSendWork();
	}
	public static DataSynchSendRepairWork getDataSynchSendRepairWork()
	{
		return new DataSynchSendRepairWork();
	}
	
	public static DataSynchWork getDataSynchWork()
	{
		return new DataSynchWork();
	}
	
	public static DataSynchCheckWork getDataSynchCheckWork()
	{
		return new DataSynchCheckWork();
	}
	
	public static DataSynchOptionWork getDataSynchOptionWork(DestinyPrimitive... idOptions)
	{
		DataSynchOptionWork dataSynchOptionWork = new DataSynchOptionWork();
		
		// The varargs ids are packed into one DestinyArray stored under the id_sys_option
		// parameter. A call with no ids still stores an array, built from an empty Java array.
		DestinyArray options = new DestinyArray(idOptions);
		
		dataSynchOptionWork.getParameters().setParam("id_sys_option", options);
		return dataSynchOptionWork;
	}
	
	
	public static LogToServerAndSynchronizeWork getLogToServerAndSynchronizeWork()
	{
		LogToServerAndSynchronizeWork work = new LogToServerAndSynchronizeWork();
		work.setSingletonId(SINGLETON_ID_LOG_TO_SERVER);
		return work;
	}
	
	public static LogToServerWork getLogToServerWork()
	{
		LogToServerWork work = new LogToServerWork();
		work.setSingletonId(SINGLETON_ID_LOG_TO_SERVER);
		return work;
	}
}
