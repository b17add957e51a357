/*
 * Holds shared fill-in steps that the declaration managers use to copy payer, insured person,
 * address, insurance code and date data onto a ZusNotifications record. Each method writes one
 * group of fields, and the class has no fields, so each manager decides which steps run and in
 * what order. TIN and PESEL values are stored with their dashes removed. The NFZ branch code is
 * derived from the worker's province ids.
 */
package pl.qualanix.business.common.zus.notifications;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.domains.TableDomainPayerIdentification;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.ZusNotifications;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class ZusDeclarationHelper
{
	protected boolean isCompanyNaturalPerson(HrContext pDeclarationContext)
	{
		// Returns true only when the company's law form id equals one fixed id.
		return pDeclarationContext.getConfigCompanyBiz().lawForm()
		        .asLong() == 8589934692L;
	}
	
	protected void fillOutPayer(ZusNotifications pDeclaration, HrContext pDeclarationContext)
	{
		// Builds a one-row payer identification table. TIN, REGON and short name come from the
		// company config, while birth date and names come from the context's owner.
		SysConfigCompany configCompany = pDeclarationContext.getConfigCompany();
		
		Owner owner = pDeclarationContext.getOwner();
		
		TableDomainPayerIdentification payerIdentification = new TableDomainPayerIdentification(null);
		// A row is added first so that the setters below have a row to fill.
		payerIdentification.newRow();
		
		// Dashes are removed, so a TIN of 123-456-78-90 is stored as 1234567890.
		DestinyPrimitive tin = new DestinyPrimitive(configCompany.tin().asString().replace("-", ""));
		payerIdentification.setTin(tin);
		payerIdentification.setRegon(configCompany.regon());
		payerIdentification.setShortName(configCompany.shortName());
		payerIdentification.setBirthdate(owner.birthDate());
		payerIdentification.setFirstName(owner.firstName());
		payerIdentification.setLastName(owner.lastName());
		DestinyPrimitive pesel = new DestinyPrimitive(owner.pesel().asString().replace("-", ""));
		payerIdentification.setPesel(pesel);
		
		pDeclaration.setPayerIdentification(payerIdentification);
	}
	
	protected void fillOutInsuredPersonBaseData(ZusNotifications pDeclaration, Worker pWorker)
	        throws DestinyGlobalException
	{
		// Copies the worker's id, first and last name, PESEL without dashes, and birth date. Each
		// of the four managers calls this step.
		pDeclaration.setIdWorker(pWorker.id());
		pDeclaration.setFirstName(pWorker.firstName());
		pDeclaration.setLastName(pWorker.lastName());
		DestinyPrimitive pesel = new DestinyPrimitive(pWorker.pesel().asString().replace("-", ""));
		pDeclaration.setPesel(pesel);
		pDeclaration.setBirthDate(pWorker.birthDate());
	}

	protected void fillOutZusInsuranceCode(ZusNotifications pDeclaration, Worker pWorker,
			DestinyUserContext context, HrContext pDeclarationContext, long idAgreementFrom) throws DestinyGlobalException {
		// Asks the worker for its ZUS insurance code over the context's month, from its start date
		// to its end date, for the given agreement form. The managers then compare the first four
		// characters of this code.
		pDeclaration.setZusInsuranceCode(pWorker.getZusInsuranceCode(context.manager,
				pDeclarationContext.getMonthStartDate(), pDeclarationContext.getMonthEndDate(), 
				idAgreementFrom, ""));
	}

	protected void fillOutInsuredPersonExtData(ZusNotifications pDeclaration, Worker pWorker) 
			throws DestinyGlobalException
	{
		// Copies second name, family name, country id and sex id. Only the ZUA manager uses this
		// step.
		pDeclaration.setSecondName(pWorker.secondName());
		pDeclaration.setFamilyName(pWorker.familyName());
		pDeclaration.setIdCountry(pWorker.country().id());
		pDeclaration.setIdSex(pWorker.idSex());
	}
	
	protected void fillOutAddress(ZusNotifications pDeclaration, Worker pWorker) throws DestinyGlobalException
	{
		pDeclaration.setAddress(pWorker.address());
	}

	protected void fillOutRegisterAddress(ZusNotifications pDeclaration, Worker pWorker) throws DestinyGlobalException
	{
		// The living address counts as filled when any one of place, street or postcode has a
		// value. If none of them does, the plain address is used instead.
		if (pWorker.livingAddress().place().hasValue() ||
		    pWorker.livingAddress().street().hasValue() ||
		    pWorker.livingAddress().postCode().hasValue())
			pDeclaration.setRegisterAddress(pWorker.livingAddress());
		else
			pDeclaration.setRegisterAddress(pWorker.address());
	}

	protected void fillOutMailAddress(ZusNotifications pDeclaration, Worker pWorker) throws DestinyGlobalException
	{
		pDeclaration.setMailAddress(pWorker.mailAddress());
	}
	
	protected void fillOutDate(ZusNotifications pDeclaration) throws DestinyGlobalException
	{
		// The fill date is the current date and time at the moment of the call. It is separate
		// from the declaration date that each manager sets.
		pDeclaration.setFillDate(new DestinyPrimitive(new DateTime()));
	}

	protected void fillOutNFZ(ZusNotifications pDeclaration, Worker pWorker) throws DestinyGlobalException
	{
		StringBuilder NFZ = new StringBuilder(3);
		
		// A single province id is chosen by priority, because each later check overwrites the
		// earlier one. The living address wins over the address, and the address wins over the
		// mail address. Non-positive ids are skipped. For example, living 0, address A and mail M
		// gives A.
		Long registerProvince = pWorker.livingAddress().idProvince().asLong();
		Long addressProvince = pWorker.address().idProvince().asLong();
		Long mailProvince = pWorker.mailAddress().idProvince().asLong();
		
		// If every province id is 0, or the chosen id is not one of the sixteen listed below, the
		// code stays an empty string.
		Long idProvince = 0L;
		
		if (mailProvince > 0) 
			idProvince = mailProvince;
		if (addressProvince > 0) 
			idProvince = addressProvince;
		if (registerProvince > 0) 
			idProvince = registerProvince;
		
		// województwo -> kod oddziału NFZ
		if (idProvince == 8589934801L)
			NFZ.append("01R");
		if (idProvince == 8589934802L)
			NFZ.append("02R");
		if (idProvince == 8589934803L)
			NFZ.append("03R");
		if (idProvince == 8589934804L)
			NFZ.append("04R");
		if (idProvince == 8589934805L)
			NFZ.append("05R");
		if (idProvince == 8589934806L)
			NFZ.append("06R");
		if (idProvince == 8589934807L)
			NFZ.append("07R");
		if (idProvince == 8589934808L)
			NFZ.append("08R");
		if (idProvince == 8589934809L)
			NFZ.append("09R");
		if (idProvince == 8589934810L)
			NFZ.append("10R");
		if (idProvince == 8589934811L)
			NFZ.append("11R");
		if (idProvince == 8589934812L)
			NFZ.append("12R");
		if (idProvince == 8589934813L)
			NFZ.append("13R");
		if (idProvince == 8589934814L)
			NFZ.append("14R");
		if (idProvince == 8589934815L)
			NFZ.append("15R");
		if (idProvince == 8589934816L)
			NFZ.append("16R"); 

		// The builder holds at most one code, because the listed ids are distinct and each check
		// appends only on an exact match.
		pDeclaration.setKodOddzNfzObowZdrow(new DestinyPrimitive(NFZ));
	}
}
