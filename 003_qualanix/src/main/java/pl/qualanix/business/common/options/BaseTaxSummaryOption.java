/*
 * Holds the fields shared by tax summary records sent through e-Deklaracje, reading and writing
 * each one by key in the inherited values map. The status checks compare the stored edek document
 * status id with fixed ids. canUpdateVatSummary uses those checks to refuse an update that would
 * take a record out of the four-status set of isSendToEdeklaracje. isEqual decides whether two
 * records differ in content: it blanks bookkeeping fields on cloned maps and compares what is
 * left. declarationName builds a label from the short name, the version and month_year, and the
 * related Offices record is loaded lazily and kept in a field.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendableOption;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * isEqual rebuilds copies through DestinyOptionFactory from getOptionName() and casts the result
 * back to this class, so each subclass's option name must map to a subclass of it.
 */
public abstract class BaseTaxSummaryOption extends EdeklaracjeSendableOption {

	/**
	 * Cache for office(): null until the first call loads it by id_offices, then returned
	 * unchanged.
	 */
	private Offices office;

	public boolean canUpdateVatSummary(HandlerRequest hr) throws DestinyGlobalException {
		// Builds a VatSummary from the request's old option data, using the context's executor,
		// and passes it to the overload below to be checked against this object.
		VatSummary oldVatSummary = new VatSummary(hr.optionData.old(hr.context.manager), hr.context.getDataProvider().getExecutor());
		return canUpdateVatSummary(oldVatSummary);
	}
	
	public boolean canUpdateVatSummary(BaseTaxSummaryOption oldVatSummary) {
		// Refused only when the old record has one of the four statuses accepted by
		// isSendToEdeklaracje and this record has none of them. Every other combination is
		// allowed, including both inside the set or both outside it. Example: old status
		// 8589934840 and new status 8589934854 gives false; old 8589934854 and new 8589934840
		// gives true.
		if (oldVatSummary.isSendToEdeklaracje() && !isSendToEdeklaracje()) {
			return false;
		}
		
		return true;
	}
	
	public BaseTaxSummaryOption(DestinyExecutor executor,DestinyPrimitive id) throws DestinyGlobalException
	{
		super(executor, id);
	}
	
	public BaseTaxSummaryOption(DestinyMap data,DestinyExecutor executor)
	{
		super(data,executor);
	}

	public TableDomainAddress taxpayerAddress()
	{
		return new TableDomainAddress(values.getArrayParam("taxpayer_address"));
	}

	public void setTaxpayerAddress(TableDomainAddress taxpayer_address)
	{
		values.setParam("taxpayer_address", taxpayer_address.getArray());

	}

	public DestinyPrimitive taxpayerPesel()
	{
		return values.getPrimitive("taxpayer_pesel");
	}

	public void setTaxpayerPesel(DestinyPrimitive taxpayer_pesel)
	{
		values.setParam("taxpayer_pesel", taxpayer_pesel);

	}

	public DestinyPrimitive oswData()
	{
		return values.getPrimitive("osw_data");
	}

	public void setOswData(DestinyPrimitive osw_data)
	{
		values.setParam("osw_data", osw_data);

	}

	public DestinyPrimitive taxpayerFullname()
	{
		return values.getPrimitive("taxpayer_fullname");
	}

	public void setTaxpayerFullname(DestinyPrimitive taxpayer_fullname)
	{
		values.setParam("taxpayer_fullname", taxpayer_fullname);

	}

	public DestinyPrimitive taxpayerLastname()
	{
		return values.getPrimitive("taxpayer_lastname");
	}

	public void setTaxpayerLastname(DestinyPrimitive taxpayer_lastname)
	{
		values.setParam("taxpayer_lastname", taxpayer_lastname);

	}

	public DestinyPrimitive oswImie()
	{
		return values.getPrimitive("osw_imie");
	}

	public void setOswImie(DestinyPrimitive osw_imie)
	{
		values.setParam("osw_imie", osw_imie);

	}

	public DestinyPrimitive taxpayerRegon()
	{
		return values.getPrimitive("taxpayer_regon");
	}

	public void setTaxpayerRegon(DestinyPrimitive taxpayer_regon)
	{
		values.setParam("taxpayer_regon", taxpayer_regon);

	}

	public DestinyPrimitive taxpayerBirthdate()
	{
		return values.getPrimitive("taxpayer_birthdate");
	}

	public void setTaxpayerBirthdate(DestinyPrimitive taxpayer_birthdate)
	{
		values.setParam("taxpayer_birthdate", taxpayer_birthdate);

	}

	public DestinyPrimitive oswTelefon()
	{
		return values.getPrimitive("osw_telefon");
	}

	public void setOswTelefon(DestinyPrimitive osw_telefon)
	{
		values.setParam("osw_telefon", osw_telefon);

	}

	public DestinyPrimitive taxpayerFirstname()
	{
		return values.getPrimitive("taxpayer_firstname");
	}

	public void setTaxpayerFirstname(DestinyPrimitive taxpayer_firstname)
	{
		values.setParam("taxpayer_firstname", taxpayer_firstname);

	}

	public DestinyPrimitive monthYear()
	{
		return values.getPrimitive("month_year");
	}

	public void setMonthYear(DestinyPrimitive month_year)
	{
		values.setParam("month_year", month_year);

	}

	public DestinyPrimitive taxpayerNaturalPerson()
	{
		return values.getPrimitive("taxpayer_natural_person");
	}

	public void setTaxpayerNaturalPerson(DestinyPrimitive taxpayer_natural_person)
	{
		values.setParam("taxpayer_natural_person", taxpayer_natural_person);

	}

	public DestinyPrimitive ordinalNumber()
	{
		return values.getPrimitive("ordinal_number");
	}

	public void setOrdinalNumber(DestinyPrimitive ordinal_number)
	{
		values.setParam("ordinal_number", ordinal_number);

	}

	public DestinyPrimitive idOffices()
	{
		return values.getPrimitive("id_offices");
	}

	public void setIdOffices(DestinyPrimitive id_offices)
	{
		values.setParam("id_offices", id_offices);

	}

	/**
	 * Loads the office named by id_offices on the first call, using the executor given at
	 * construction. Later calls return the same object without another lookup.
	 */
	public Offices office() throws DestinyGlobalException {
		if(office == null){
			Offices value = new Offices(null,executor);
			value.getById(idOffices());
			office = value;			
		}

		return office;
	}

	@Override
	public DestinyPrimitive edekReferenceId() {
		return values.getPrimitive("edek_reference_id");
	}

	@Override
	public void setEdekReferenceId(DestinyPrimitive edekReferenceId) {
		values.setParam("edek_reference_id", edekReferenceId);

	}

	public TableDomainUpo5_0 upo()
	{
		return new TableDomainUpo5_0(values.getArrayParam("upo"));
	}

	public void setUpo(DestinyArray upo)
	{
		values.setParam("upo", upo);

	}

	/**
	 * Stores the UPO as its underlying array by delegating to the DestinyArray setter, so both
	 * overloads write the same upo key.
	 */
	@Override
	public void setUpo(TableDomainUpo5_0 upo) {
		setUpo(upo.getArray());
	}

	public DestinyPrimitive taxpayerTin()
	{
		return values.getPrimitive("taxpayer_tin");
	}

	public void setTaxpayerTin(DestinyPrimitive taxpayer_tin)
	{
		values.setParam("taxpayer_tin", taxpayer_tin);

	}

	/**
	 * The status lives under the key id_sys_const_list-edek_document_status, not
	 * edek_document_status. Every status check below and the blanking in isEqual go through this
	 * accessor pair.
	 */
	@Override
	public DestinyPrimitive edekDocumentStatus() {
		return values.getPrimitive("id_sys_const_list-edek_document_status");
	}

	@Override
	public void setEdekDocumentStatus(DestinyPrimitive edekDocumentStatus) {
		values.setParam("id_sys_const_list-edek_document_status", edekDocumentStatus);

	}

	@Override
	public DestinyPrimitive statusMsg() {
		return values.getPrimitive("status_msg");
	}

	@Override
	public void setStatusMsg(DestinyPrimitive statusMsg) {
		values.setParam("status_msg", statusMsg);

	}

	public DestinyPrimitive edekReceiptDate()
	{
		return values.getPrimitive("edek_receipt_date");
	}

	@Override
	public void setEdekReceiptDate(DestinyPrimitive edek_receipt_date)
	{
		values.setParam("edek_receipt_date", edek_receipt_date);

	}

	public DestinyPrimitive oswNazwisko() {
		return values.getPrimitive("osw_nazwisko");
	}

	public void setOswNazwisko(DestinyPrimitive oswNazwisko) {
		values.setParam("osw_nazwisko", oswNazwisko);

	}

	public boolean isSendToEdeklaracje() {
		// True when the status id equals any of 8589934840, 8589934841, 8589934845 or 8589934846.
		// Each comparison reads the status again through asLong.
		return edekDocumentStatus().asLong() == 8589934841L || edekDocumentStatus().asLong() == 8589934840L ||
				edekDocumentStatus().asLong() == 8589934846L || edekDocumentStatus().asLong() == 8589934845L;
	}

	public boolean isSuccessfullySendToEdeklaracje() {
		// Narrower than isSendToEdeklaracje: it accepts only 8589934840 and 8589934841. A record
		// with 8589934845 or 8589934846 passes isSendToEdeklaracje but fails here.
		return edekDocumentStatus().asLong() == 8589934841L || edekDocumentStatus().asLong() == 8589934840L;
	}

	@Override
	public boolean isSendOrBeingProcessedToEdeklaracje() {
		// Accepts three of the four ids of isSendToEdeklaracje; it leaves out 8589934845.
		return edekDocumentStatus().asLong() == 8589934841L || edekDocumentStatus().asLong() == 8589934840L || 
				edekDocumentStatus().asLong() == 8589934846L;
	}

	@Override
	public boolean isObsolete() {
		// Matches a single id, 8589934854, which lies outside all three status sets above.
		return edekDocumentStatus().asLong() == 8589934854L;
	}

	public void setObsolete() {
		// Writes the id that isObsolete checks, so isObsolete returns true right after this call
		// and the three send checks return false.
		setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934854L)));
	}

	@Override
	public String declarationName() {
		try {
			// Example: short name X and version 2 give X(2) za, followed by the month name and the
			// year of month_year as text.
			return declarationShortName().asString() + "(" + declarationVersion().asString() + ") za "+monthYear().asDateTime().monthOfYear().getAsText()+' '+
				monthYear().asDateTime().year().getAsText();
		}
		catch (DestinyGlobalException e) {
			// If month_year cannot be read as a date and DestinyGlobalException is thrown, the
			// month part is dropped and only X(2) is returned.
			return declarationShortName().asString() + "(" + declarationVersion().asString() + ")";
		}
	}
	
	@Override
	public boolean isEqual(EdeklaracjeSendable edek) {
		// Only two tax summary options are compared field by field; any other EdeklaracjeSendable
		// is passed to the inherited check.
		if (edek instanceof BaseTaxSummaryOption) {
			BaseTaxSummaryOption other = (BaseTaxSummaryOption) edek;
			// nie nalezy porownywac pol: correction_reason,edek_document_status,edek_receipt_date,edek_reference_id,
			// ordinal_number,status_msg,upo,id,checksum

			try {
				// Both copies are rebuilt from cloned value maps, so the blanking below writes to
				// the clones and not to the maps held by this or other.
				BaseTaxSummaryOption thisCopy = (BaseTaxSummaryOption) DestinyOptionFactory.createInstance(getOptionName(),
						(DestinyMap) getValues().clone(), executor);
				BaseTaxSummaryOption otherCopy = (BaseTaxSummaryOption) DestinyOptionFactory.createInstance(other.getOptionName(),
						(DestinyMap) other.getValues().clone(), executor);
				
				// nie nalezy porownywac tych pol
				thisCopy.setCorrectionReason(new DestinyPrimitive(""));
				// Together with the correction reason above, status, receipt date, reference id,
				// ordinal number, status message, id and checksum get the same empty string on
				// both copies, and upo gets an empty array. Differences in these fields therefore
				// never change the result.
				thisCopy.setEdekDocumentStatus(new DestinyPrimitive(""));
				thisCopy.setEdekReceiptDate(new DestinyPrimitive(""));
				thisCopy.setEdekReferenceId(new DestinyPrimitive(""));
				thisCopy.setOrdinalNumber(new DestinyPrimitive(""));
				thisCopy.setStatusMsg(new DestinyPrimitive(""));
				thisCopy.setUpo(new DestinyArray());
				thisCopy.setId(new DestinyPrimitive(""));
				thisCopy.getValues().setParam("checksum", new DestinyPrimitive(""));
	
				otherCopy.setCorrectionReason(new DestinyPrimitive(""));
				otherCopy.setEdekDocumentStatus(new DestinyPrimitive(""));
				otherCopy.setEdekReceiptDate(new DestinyPrimitive(""));
				otherCopy.setEdekReferenceId(new DestinyPrimitive(""));
				otherCopy.setOrdinalNumber(new DestinyPrimitive(""));
				otherCopy.setStatusMsg(new DestinyPrimitive(""));
				otherCopy.setUpo(new DestinyArray());
				otherCopy.setId(new DestinyPrimitive(""));
				otherCopy.getValues().setParam("checksum", new DestinyPrimitive(""));
	
				// The remaining fields are compared with the EMPTY_STRING_AS_ZEROS strategy of
				// DestinyObjectComparator, so the blanked fields match on both sides.
				return thisCopy.getValues().equals(otherCopy.getValues(), new DestinyObjectComparator(new DestinyObjectComparator.STRATEGY[]{DestinyObjectComparator.STRATEGY.EMPTY_STRING_AS_ZEROS}));
			}
			catch (DestinyGlobalException e) {
				e.printStackTrace();
			}
			catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			// Reached only after one of the two exceptions has been printed. A failure to create
			// or clone a copy makes the records count as different.
			return false;
			
		}
		else {
			return super.isEqual(edek);			
		}
	}
	
}
