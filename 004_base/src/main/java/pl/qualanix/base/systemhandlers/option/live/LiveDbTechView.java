package pl.qualanix.base.systemhandlers.option.live;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.MultiDbHandler;
import pl.qualanix.lib.option.handlers.MultiDbHandlerExecutor;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Obsluga opcji karty technicznej baz danych.
 * Dla każdej bazy pokazuje liczbę wiadomości w kolejce synchronizacji, id i nazwę bazy.
 */
public class LiveDbTechView extends BaseLiveOptionHandler implements MultiDbHandlerExecutor
{
	/** Pole dla ilości wiadomości do przesłania w kolejce. */
	private static final String FIELD_QUEUE_MSG_LEFT = "db_queue_left";
	/** Pole dla id dazy danych */
	private static final String FIELD_DB_ID = "db_id";
	/** Pole dla nazwy bazy  */
	private static final String FIELD_DB_NAME = "name";
	/** Pole dla liczby pozostałych dni  */
	private static final String FIELD_DAYS_LEFT = "days_left";

	/**
	 * Inicjalizuje handler do zebrania informacji o bazach.
	 * Wyniki są przetwarzane w metodzie {@link #run(MultiDbHandler, HandlerResponse, DestinyUserContext, DestinyOptionData)}
	 * @param oResponse	Obiekt z odpowiedzia systemu.
	 * @return Zawsze fałsz, nie uruchamia domyślnej pobierania.
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse oResponse) throws DestinyGlobalException
	{
		// The handler gets this object as its executor and calls run below with a database's
		// context; the class comment describes one such call per database.
		MultiDbHandler oMultiDbHandler = new MultiDbHandler(this);
		oMultiDbHandler.execute(oResponse, oResponse.request.optionData, oResponse.request.context);

		// False skips the default select; the rows were already written into oResponse by run.
		return false;
	}


	/**
	 * Pobiera liczbę wiadomości w kolejce synchronizacji oraz id i nazwę bazy,
	 * i dopisuje je do odpowiedzi pod kluczem id bazy.
	 * 
	 * @param oMultiDbHandler
	 * @param oResponse
	 * @param oContext
	 * @param oOptionData
	 * @return Always true.
	 * @throws DestinyGlobalException 
	 */
	public Boolean run(MultiDbHandler oMultiDbHandler,
					   HandlerResponse oResponse,
					   DestinyUserContext oContext,
					   DestinyOptionData oOptionData)throws DestinyGlobalException
	{
		DestinyMap result				= new DestinyMap();
		DestinyExecutor oExecutor 		= oContext.getDataProvider().getExecutor();
		DestinyDBExtStatement oStmt  	= new DestinyDBExtStatement(oExecutor);
		oStmt.selectDataFrom("sys_synch_queue");
		DestinyDBStatementResult results  = oStmt.executeSelect();
		// The queue length is the row count of sys_synch_queue, read in full; an empty queue gives
		// 0.
		int iQueueLeft = results.getRowCount();
		SysConfigUtils oDbName = new SysConfigUtils();		
		// The parameter is read through this database's executor, so the name comes from the same
		// database as the queue count.
		DestinyPrimitive dbName =	oDbName.getParam(2L, oExecutor).value();
		result.setParam(FIELD_QUEUE_MSG_LEFT, new DestinyPrimitive(iQueueLeft));
		result.setParam(FIELD_DB_ID, oContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
		result.setParam(FIELD_DB_NAME, dbName);
		// Entries are keyed by the company id as a string; two calls with the same id leave only
		// the later entry.
		oResponse.data.setParam(oContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString(), result);
		return true;
	}
}
