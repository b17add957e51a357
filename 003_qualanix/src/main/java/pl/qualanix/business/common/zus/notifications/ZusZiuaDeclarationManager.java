/*
 * Builds a declaration with the type id used by the ZIUA branch, carrying both the worker's
 * previous identification data and the current data. The previous values come from the worker's
 * latest stored zus_notifications row, which getLastDeclaration finds. The current values come
 * from the worker record through the shared helper. The record is returned unsaved.
 */
package pl.qualanix.business.common.zus.notifications;

import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.hrclosing.HrContextFactory;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.options.ZusNotifications;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/*
 * nie obsługuje zmiany adresu
 */
public class ZusZiuaDeclarationManager
{
	public ZusNotifications getLastDeclaration(Worker pWorker, DestinyExecutor executor) throws DestinyGlobalException
	{
		// Reads a single row for the worker, ordered by newest fill_date first with the higher id
		// breaking ties.
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.selectDataFrom("zus_notifications");
		statement.addWhere("id_worker", pWorker.id());
		statement.setOrderCol("fill_date DESC, id DESC");
		statement.setLimit(1);

		DestinyDBStatementResult result = statement.executeSelect();
		
		// The row's column values are loaded into a new, unsaved ZusNotifications object.
		ZusNotifications prev_declaration = new ZusNotifications(null, executor);
		prev_declaration.setValues(result.getValuesAsMap(0));
		
		return prev_declaration;
	}
	
	public ZusNotifications generateForWorker(DestinyUserContext userContext, WorkerContract contract)
	        throws DestinyGlobalException
	{		
		DestinyExecutor executor = userContext.getDataProvider().getExecutor();
		
		HrContext declarationContext = HrContextFactory.createInstance(
		        contract.dateIn().asDateTime().getYear(), 
		        contract.dateIn().asDateTime().getMonthOfYear(),
		        userContext);
		
		Worker worker = new Worker(null, executor);
		worker.get(contract.idWorker());
		ZusNotifications declaration = new ZusNotifications(null, executor);
		
		ZusDeclarationHelper helper = new ZusDeclarationHelper();
		
		declaration.setIdZusZglTyp(new DestinyPrimitive(8589935421L));
		declaration.setIdWorker(worker.id());			
		
		// data sporządzenia dokumentu
		declaration.setDeclarationDate(new DestinyPrimitive(
		        DateTimeUtils2.today().toDate()));
		
		declaration.setZglZmianyKorekty(new DestinyPrimitive(1));
		
		helper.fillOutPayer(declaration, declarationContext);		
		
		// This runs before the new record is saved, so it cannot return the record being built.
		ZusNotifications prev_declaration = getLastDeclaration(worker, executor);
		
		declaration.setPrevFirstName(prev_declaration.firstName());
		declaration.setPrevLastName(prev_declaration.lastName());
		// Dashes are removed from the stored PESEL as well, so 9001-0112-345 becomes 90010112345.
		DestinyPrimitive pesel = new DestinyPrimitive(prev_declaration.pesel().asString().replace("-", ""));			
		declaration.setPrevPesel(pesel);
		declaration.setIdPrevIdentDocType(prev_declaration.idIdentDocType());
		declaration.setPrevIdentDocNumber(prev_declaration.identDocNumber());
		declaration.setPrevBirthDate(prev_declaration.birthDate());
		
		// The plain name, PESEL and birth date fields get the current worker values, while the
		// prev fields keep the values taken from the stored row.
		helper.fillOutInsuredPersonBaseData(declaration, worker);	
		
		helper.fillOutDate(declaration);
		
		return declaration;
	}
}
