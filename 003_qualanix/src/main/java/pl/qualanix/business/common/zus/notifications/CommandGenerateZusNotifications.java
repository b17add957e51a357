/*
 * Handles a row command that builds and saves one ZUS notification for each selected contract row.
 * The notification kind is read from the option field id_sys_const_list-zus_notification_typ, and
 * its id selects one of five declaration managers. Each manager turns the loaded WorkerContract
 * into a ZusNotifications record, which is then saved through the user context. A single
 * WorkerContract object and a single executor, both taken from the request context, are reused for
 * every row.
 */
package pl.qualanix.business.common.zus.notifications;

import java.util.List;

import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.options.ZusNotifications;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandGenerateZusNotifications extends AbstractCommandHandler
{
	@Override
	protected HandlerResponse execute(HandlerRequest pCommandRequest, AbstractCommandObject pCommandObject)
	        throws DestinyGlobalException
	{
		final DestinyOptionData optData = pCommandRequest.optionData;
		// The type id is compared against five fixed ids, and at most one branch can match. An id
		// that matches none of them generates nothing for any row.
		final DestinyPrimitive idZusNotificationTyp = optData
		        .getOptionData().getPrimitive("id_sys_const_list-zus_notification_typ");
		
		DestinyUserContext context = pCommandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		// This one contract instance is re-read with get() at the start of each iteration, so the
		// manager always works on the row currently being processed.
		WorkerContract contract = new WorkerContract(null, executor);
		
		// The command's row ids are treated as contract ids. An empty list means no declaration is
		// generated or saved.
		List<Long> contractIds = pCommandObject.asRowCommand().rowIds;
		
		// ZUA
		if (idZusNotificationTyp.asLong() == 8589935419L)
		{
			ZusZuaDeclarationManager manager = new ZusZuaDeclarationManager();
			for (Long contractId : contractIds){
				contract.get(contractId.longValue());				
				ZusNotifications declaration =	manager.generateForWorker(context, contract);
				// Each declaration is saved as soon as it is generated, one row at a time, rather
				// than being collected first.
				declaration.save(context);				
			}
		}

		// ZWUA
		if (idZusNotificationTyp.asLong() == 8589935423L)
		{
			ZusZwuaDeclarationManager manager = new ZusZwuaDeclarationManager();
			for (Long contractId : contractIds){
				contract.get(contractId.longValue());				
				ZusNotifications declaration =	manager.generateForWorker(context, contract);
				declaration.save(context);				
			}
		}

		// ZIUA
		if (idZusNotificationTyp.asLong() == 8589935421L)
		{
			ZusZiuaDeclarationManager manager = new ZusZiuaDeclarationManager();
			for (Long contractId : contractIds){
				contract.get(contractId.longValue());				
				ZusNotifications declaration =	manager.generateForWorker(context, contract);
				declaration.save(context);				
			}
		}

		// ZZA
		if (idZusNotificationTyp.asLong() == 8589935420L)
		{
			ZusZzaDeclarationManager manager = new ZusZzaDeclarationManager();
			for (Long contractId : contractIds){
				contract.get(contractId.longValue());				
				ZusNotifications declaration =	manager.generateForWorker(context, contract);
				declaration.save(context);				
			}
		}
		
		// ZCNA
		if (idZusNotificationTyp.asLong() == 8589935422L)
		{
			ZusZcnaDeclarationManager manager = new ZusZcnaDeclarationManager();
			for (Long contractId : contractIds){
				contract.get(contractId.longValue());				
				ZusNotifications declaration =	manager.generateForWorker(context, contract);
				declaration.save(context);				
			}
		}

		// No response object is built, so the only effect of the command is the saved records.
		return null;
	}		
}
