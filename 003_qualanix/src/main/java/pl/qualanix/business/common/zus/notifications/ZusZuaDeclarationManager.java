/*
 * Builds a declaration with the type id used by the ZUA branch; its declaration date and insurance
 * dates come from the contract's start date. After the payer and personal data are filled, it gets
 * the worker's ZUS insurance code and uses the first four characters to choose which obligation
 * flags to set. Code 0110 sets all four flags, while code 0411 depends on the worker's
 * zlecZusType. The health insurance date and NFZ code are filled for 0110, or for 0411 with health
 * insurance. Addresses and the fill date complete the record.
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
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class ZusZuaDeclarationManager
{	

	public ZusNotifications generateForWorker(DestinyUserContext userContext, WorkerContract contract)
	        throws DestinyGlobalException
	{		
		DestinyExecutor executor = userContext.getDataProvider().getExecutor();
		
		// The HR context covers the contract's start month, which is also the range used for the
		// insurance code lookup.
		HrContext declarationContext = HrContextFactory.createInstance(
		        contract.dateIn().asDateTime().getYear(), 
		        contract.dateIn().asDateTime().getMonthOfYear(),
		        userContext);
		
		Worker worker = new Worker(null, executor);
		worker.get(contract.idWorker());
		ZusNotifications declaration = new ZusNotifications(null, executor);
		
		ZusDeclarationHelper helper = new ZusDeclarationHelper();
		
		declaration.setIdZusZglTyp(new DestinyPrimitive(8589935419L));
		declaration.setIdWorker(worker.id());
		
		// data sporządzenia dokumentu
		declaration.setDeclarationDate(new DestinyPrimitive(
		        contract.dateIn().asDateTime()));
		
		declaration.setZglDoUbezp(new DestinyPrimitive(true));
		
		helper.fillOutPayer(declaration, declarationContext);

		helper.fillOutInsuredPersonBaseData(declaration, worker);		
		helper.fillOutInsuredPersonExtData(declaration, worker);
		// SysConstAgreementWorkerForm.UMOWA_O_PRACE is passed for every contract, and the returned
		// code still decides the branches below.
		helper.fillOutZusInsuranceCode(declaration, worker, userContext, declarationContext, SysConstAgreementWorkerForm.UMOWA_O_PRACE);

		// substring(0, 4) throws StringIndexOutOfBoundsException when the code has fewer than four
		// characters. A code of 011000 sets only isUmowaOPrace, 041100 sets only isUmowaZlecenie,
		// and any other prefix leaves both false.
		boolean isUmowaOPrace = declaration.zusInsuranceCode().asString().substring(0, 4).equals("0110");
		boolean isUmowaZlecenie = declaration.zusInsuranceCode().asString().substring(0, 4).equals("0411");
		
		// przyjęcie do ubezpieczeń z dniem rozpoczęcia pracy
		declaration.setDataPowstObowUbezpSpol(new DestinyPrimitive(
		        contract.dateIn().asDateTime()));				
		// The start date and these three flags are set for every code, so a prefix other than 0110
		// or 0411 still gets them. Only the compulsory sickness flag depends on the branches
		// below.
		declaration.setPodlegaObowEmeryt(new DestinyPrimitive(true));
		declaration.setPodlegaObowRent(new DestinyPrimitive(true));
		declaration.setPodlegaObowWypad(new DestinyPrimitive(true));
		
		if (isUmowaOPrace)
		{
			// przyjęcie do ubezpieczeń z dniem rozpoczęcia pracy
			declaration.setDataPowstObowUbezpSpol(new DestinyPrimitive(
			        contract.dateIn().asDateTime()));				
			declaration.setPodlegaObowEmeryt(new DestinyPrimitive(true));
			declaration.setPodlegaObowRent(new DestinyPrimitive(true));
			declaration.setPodlegaObowWypad(new DestinyPrimitive(true));
			declaration.setPodlegaObowChorob(new DestinyPrimitive(true));
		}
		else if (isUmowaZlecenie && worker.zlecZusType().isZus())
		{
			// przyjęcie do ubezpieczeń z dniem rozpoczęcia pracy			
			declaration.setDataPowstObowUbezpSpol(new DestinyPrimitive(
			        contract.dateIn().asDateTime()));				
			declaration.setPodlegaObowEmeryt(new DestinyPrimitive(true));
			declaration.setPodlegaObowRent(new DestinyPrimitive(true));
			declaration.setPodlegaObowWypad(new DestinyPrimitive(true));
			// For 0411 the compulsory sickness flag is set to false only when isZus holds;
			// otherwise it stays unset.
			declaration.setPodlegaObowChorob(new DestinyPrimitive(false));
		}
		
		// The health insurance start date and the NFZ code are filled for 0110, or for 0411 when
		// zlecZusType reports isZdrowotne.
		if (isUmowaOPrace || (isUmowaZlecenie && worker.zlecZusType().isZdrowotne())){
			declaration.setDataPowstObowUbezpZdrow(new DestinyPrimitive(
			        contract.dateIn().asDateTime()));
			
			helper.fillOutNFZ(declaration, worker);
		}
			
		// The voluntary sickness flag and its date depend only on 0411 together with isChorobowe,
		// regardless of the isZus branch.
		if (isUmowaZlecenie && worker.zlecZusType().isChorobowe()){
			declaration.setDataDobrUbezpChorob(new DestinyPrimitive(
			        contract.dateIn().asDateTime()));
			declaration.setPodlegaDobrChorob(new DestinyPrimitive(true));
		}
			
		
		//adres zamieszkania, a gdy nieuzupełniony - adres zameldowania
		helper.fillOutRegisterAddress(declaration, worker);

		// Address and mail address are copied as they stand, unlike the register address, which
		// has a fallback.
		helper.fillOutAddress(declaration, worker);

		helper.fillOutMailAddress(declaration, worker);

		helper.fillOutDate(declaration);
		
		return declaration;
	}
}
