/*
 * Builds a declaration with the type id used by the ZWUA branch, with WyrejZUbezp set to true. The
 * declaration date and DataWyrejestr both depend on the contract's end date. When its year is
 * after 1901, the end date is used, plus one day for DataWyrejestr. Otherwise today's date is
 * used. The record also gets payer and basic personal data, the worker's ZUS insurance code and a
 * fixed IdKodWyrejestrZus id, and it is returned unsaved.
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
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class ZusZwuaDeclarationManager
{
	public ZusNotifications generateForWorker(DestinyUserContext userContext, WorkerContract contract)
			throws DestinyGlobalException
	{		
		DestinyExecutor executor = userContext.getDataProvider().getExecutor();
		
		// The HR context is built from the start date, not the end date, so the insurance code
		// lookup covers the contract's first month.
		HrContext declarationContext = HrContextFactory.createInstance(
		        contract.dateIn().asDateTime().getYear(), 
		        contract.dateIn().asDateTime().getMonthOfYear(),
		        userContext);
		
		Worker worker = new Worker(null, executor);
		worker.get(contract.idWorker());
		ZusNotifications declaration = new ZusNotifications(null, executor);
		
		ZusDeclarationHelper helper = new ZusDeclarationHelper();
		
		declaration.setIdZusZglTyp(new DestinyPrimitive(8589935423L));
		declaration.setIdWorker(worker.id());
		
		// data sporządzenia dokumentu
		if (contract.dateOut().asDateTime().getYear() > 1901)
			declaration.setDeclarationDate(new DestinyPrimitive(
					contract.dateOut().asDateTime()));
		else
			declaration.setDeclarationDate(new DestinyPrimitive(
					DateTimeUtils2.today().toDate()));
		
		declaration.setWyrejZUbezp(new DestinyPrimitive(true));
		
		helper.fillOutPayer(declaration, declarationContext);		
		
		helper.fillOutInsuredPersonBaseData(declaration, worker);
		helper.fillOutZusInsuranceCode(declaration, worker, userContext, declarationContext, SysConstAgreementWorkerForm.UMOWA_O_PRACE);
		
		boolean isUmowaOPrace = declaration.zusInsuranceCode().asString().substring(0, 4).equals("0110");
		boolean isUmowaZlecenie = declaration.zusInsuranceCode().asString().substring(0, 4).equals("0411");
		
		// An end date on the last day of a month gives DataWyrejestr on the first day of the next
		// month. An end year of 1901 or earlier falls back to today, with no extra day added.
		if (contract.dateOut().asDateTime().getYear() > 1901)
			declaration.setDataWyrejestr(new DestinyPrimitive(
					contract.dateOut().asDateTime().plusDays(1)));
		else
			declaration.setDataWyrejestr(new DestinyPrimitive(
					DateTimeUtils2.today().toDate()));
		
		declaration.setIdKodWyrejestrZus(new DestinyPrimitive(8589935424L));
		
		// The fill date is the current time and is independent of both dates above.
		helper.fillOutDate(declaration);
		
		return declaration;
	}
}
