/*
 * Declares only getters and no code. An implementation answers for one source of register data,
 * and callers read amounts, the VAT rate, the registry type and date of each side, and the
 * document's positions and summaries without knowing the concrete type.
 */
package pl.qualanix.business.common.varegisters;

import java.util.List;

import pl.qualanix.business.common.BookVatBusinessable;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;

/**
 * Set of functions that returns VAT register data from a document, its position or an economics
 * event strategy. A document and its positions both implement it, so the register business reads
 * the register date, the registry types and the amounts the same way from each.
 */
public interface VatRegisterBusinessable extends BookVatBusinessable {

	/**
	 * Netto value that goes to the VAT register summary row.
	 */
	public DestinyPrimitive getNettoForVat() throws DestinyGlobalException;

	/**
	 * Gross value that goes to the VAT register summary row.
	 */
	public DestinyPrimitive getTotalForVat() throws DestinyGlobalException;

	/**
	 * VAT value that goes to the VAT register summary row.
	 */
	public DestinyPrimitive getVatForVat() throws DestinyGlobalException;

	/**
	 * Paired with getOriginalIdVatRate, so a caller can tell whether the rate was changed for the
	 * register by comparing the two.
	 */
	public DestinyPrimitive getIdVatRate() throws DestinyGlobalException;

	/**
	 * Id of the VAT rate as entered, before any change made for the register.
	 */
	public DestinyPrimitive getOriginalIdVatRate() throws DestinyGlobalException;

	public VatRate getVatRate() throws DestinyGlobalException;

	/**
	 * Purchase and sale sides each have their own type and date getters, so one source can be
	 * asked about both registers independently.
	 */
	public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException;

	public DestinyPrimitive getVatPurchaseRegistryDate() throws DestinyGlobalException;

	public DestinyPrimitive getVatSaleRegistryType() throws DestinyGlobalException;

	public DestinyPrimitive getVatSaleRegistryDate() throws DestinyGlobalException;

	public DestinyPrimitive getVatRegistryDateType() throws DestinyGlobalException;

	/**
	 * Gross value of the whole document.
	 */
	public DestinyPrimitive grossDoc() throws DestinyGlobalException;

	/**
	 * Positions of the document; a position returns the positions of its own document.
	 */
	public List<? extends VatRegisterBusinessable> positions(DestinyManager manager) throws DestinyGlobalException;

	/**
	 * Import VAT rows of the document, each a DestinyMap in the VAT summary layout.
	 */
	public DestinyArray vatImport() throws DestinyGlobalException;

	/**
	 * Unlike vatImport, which returns untyped DestinyArray rows, this returns a typed table.
	 */
	public TableDomainVatSummary vatSummary() throws DestinyGlobalException;

	/**
	 * Returns a Boolean object rather than boolean, so a null result is possible, and unboxing it
	 * in a condition would throw NullPointerException.
	 */
	public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException;

	public Boolean goesToVatSaleRegistry() throws DestinyGlobalException;
}
