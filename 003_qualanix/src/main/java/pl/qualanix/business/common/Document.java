package pl.qualanix.business.common;

import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;

/**
 * This interface is definition of representation of plugins parent class for documents. Used mainly by generic document plugin worker. (id not definied in document main
 * class like id or id_document or id_sub ect) Such representation mode, can be used to create group of documents that can interact with system in generic way.
 * 
 */
public interface Document {
	/**
	 * Returns whether the document is a service import from outside the EU
	 * @return
	 * @throws DestinyGlobalException
	 */
	public boolean isServiceImportOutsideUe() throws DestinyGlobalException;
	
	/**
	 * Return activity object
	 * @return
	 * @throws DestinyGlobalException 
	 */
	public Activity getActivity() throws DestinyGlobalException;
	
	/**
	 * Returns ID on the object payment way option
	 * @return
	 * @throws DestinyGlobalException
	 */
	public DestinyPrimitive idPaymentWay() throws DestinyGlobalException;

	/**
	 * Returns document flow site
	 * @return document flow site
	 * @throws DestinyGlobalException 
	 */
	public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException;
	
	/**
	 * Returned as DestinyPrimitive like the other document values, so each caller converts it with
	 * the as... method it needs.
	 */
	public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException;
	
	/**
	 * Kept apart from exchangeRate(), so an implementation may return a different rate for VAT
	 * than for the document amounts. Callers converting VAT amounts should take this one, and
	 * callers converting the netto and total values should take exchangeRate(). An implementation
	 * with one rate only can return the same value from both methods.
	 */
	public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException;
	
	/**
	 * Returns object currency option
	 * @return currency option
	 * @throws DestinyGlobalException 
	 */
	public Currency getCurrency() throws DestinyGlobalException;

	/**
	 * Returns vale of document date
	 * @return value of document date
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getDocumentDate() throws DestinyGlobalException;

	/**
	 * Returns object  registred office of consumer option
	 * @return  registred office of consumer option
	 * @throws DestinyGlobalException 
	 */
	public Customer getCustomer() throws DestinyGlobalException;

	/**
	 * Returns object place of consumer option
	 * @return place of consumer option
	 * @throws DestinyGlobalException 
	 */
	public Customer getCustomerPlace() throws DestinyGlobalException;

	/**
	 * Returns object organization option
	 * @return organization option
	 * @throws DestinyGlobalException 
	 */
	public Organization getOrganization() throws DestinyGlobalException;

	/**
	 * Returns object, documents main type
	 * @return documents main type
	 * @throws DestinyGlobalException 
	 */
	public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException;

	/**
	 * Returns object, documents sub type
	 * @return documents sub type
	 * @throws DestinyGlobalException 
	 */
	public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException;

	/**
	 * Returns value without tax of document
	 * @return value without tax of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getNettoValue() throws DestinyGlobalException;
	
	/**
	 * Returns value without tax of document
	 * @return value without tax of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException;

	/**
	 * Returns VAT value of document
	 * @return vat value of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getVatValue() throws DestinyGlobalException;
	
	/**
	 * Returns VAT value of document
	 * @return vat value of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException;

	/**
	 * Returns total value of document
	 * @return total value of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getTotalValue() throws DestinyGlobalException;
	
	/**
	 * Returns total value of document
	 * @return total value of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException;

	/**
	 * Returns payment date value of document
	 * @return payment date value of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getDueDate() throws DestinyGlobalException;

	/**
	 * Returns value of payment of document
	 * @return value of payment of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive getPayment() throws DestinyGlobalException;
	
	/**
	 * Returns cash payment value
	 * @return
	 * @throws DestinyGlobalException
	 */
	public DestinyPrimitive getCashPayment() throws DestinyGlobalException;

	/**
	 * Returns exchange rate  value of document
	 * @return exchange rate  value of document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive exchangeRate() throws DestinyGlobalException;

	/**
	 * Returns ID document
	 * @return ID document
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive idDocument() throws DestinyGlobalException;

	/**
	 * Returns ID document type
	 * @return ID document type
	 * @throws DestinyGlobalException 
	 */
	public DestinyPrimitive idDocumentType() throws DestinyGlobalException;

}
