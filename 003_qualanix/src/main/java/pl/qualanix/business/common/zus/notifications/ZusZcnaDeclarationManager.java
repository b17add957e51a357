/*
 * Builds a declaration with the type id used by the ZCNA branch, listing the worker's family
 * members. The worker is loaded from the contract, and the payer and basic insured data come from
 * the shared helper. A new family table receives only the relatives flagged by needInsurance; they
 * are numbered from 1 and have registerUnregister set to 1. Nothing is saved here, because the
 * command saves the returned record.
 */
package pl.qualanix.business.common.zus.notifications;

import pl.qualanix.business.common.domains.TableDomainFamily;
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

public class ZusZcnaDeclarationManager
{	
	public ZusNotifications generateForWorker(DestinyUserContext userContext, WorkerContract contract)
	        throws DestinyGlobalException
	{		
		DestinyExecutor executor = userContext.getDataProvider().getExecutor();
		
		// The HR context covers the year and month of the contract's start date, and the payer
		// data are read from it.
		HrContext declarationContext = HrContextFactory.createInstance(
		        contract.dateIn().asDateTime().getYear(), 
		        contract.dateIn().asDateTime().getMonthOfYear(),
		        userContext);
		
		Worker worker = new Worker(null, executor);
		worker.get(contract.idWorker());
		ZusNotifications declaration = new ZusNotifications(null, executor);
		
		ZusDeclarationHelper helper = new ZusDeclarationHelper();
		
		declaration.setIdZusZglTyp(new DestinyPrimitive(8589935422L));
		// fillOutInsuredPersonBaseData sets the worker id again below, with the same value.
		declaration.setIdWorker(worker.id());			
		
		// data sporządzenia dokumentu
		declaration.setDeclarationDate(new DestinyPrimitive(
		        DateTimeUtils2.today().toDate()));
		
		helper.fillOutPayer(declaration, declarationContext);
		helper.fillOutInsuredPersonBaseData(declaration, worker);
		
		// dane członków rodziny
		
		TableDomainFamily workerFamily = worker.family();
		TableDomainFamily zcnaFamily = new TableDomainFamily(null);		
		
		// order_no counts only the copied rows, so skipped relatives leave no gaps. For relatives
		// A (needs insurance), B (does not) and C (needs insurance), A gets 1 and C gets 2.
		int order_no = 1;
		for (int i = 0; i < workerFamily.size(); i++)
		{
			// wrap(i) selects row i for the getters below, while newRow() adds the row that the
			// zcnaFamily setters fill.
			workerFamily.wrap(i);
			
			if (workerFamily.needInsurance().asBoolean())
			{
				zcnaFamily.newRow();	
				zcnaFamily.setOrderNo(new DestinyPrimitive(order_no++));
				zcnaFamily.setRegisterUnregister(new DestinyPrimitive(1));	
				
				zcnaFamily.setInsuranceDate(workerFamily.insuranceDate());
				zcnaFamily.setPesel(workerFamily.pesel());
				zcnaFamily.setLastName(workerFamily.lastName());
				zcnaFamily.setFirstName(workerFamily.firstName());
				zcnaFamily.setBirthDate(workerFamily.birthDate());
				zcnaFamily.setIdRelationship(workerFamily.idRelationship());
				zcnaFamily.setIdTypeOfDisability(workerFamily.idTypeOfDisability());								
				
				zcnaFamily.setCommonEcon(workerFamily.commonEcon());
				zcnaFamily.setTin(workerFamily.tin());								
				zcnaFamily.setIdIdentDocType(workerFamily.idIdentDocType());
				zcnaFamily.setIdentDocNumber(workerFamily.identDocNumber());
				
				// A relative without an address of their own gets the worker's address.
				if (workerFamily.address().hasValue())
					zcnaFamily.setAddress(workerFamily.address());
				else
					zcnaFamily.setAddress(worker.address());
			}
		}
		
		// The whole table replaces the declaration's family data, even when no relative was copied
		// and the table is empty.
		declaration.setFamily(zcnaFamily);		
		
		helper.fillOutDate(declaration);
		
		return declaration;
	}
}
