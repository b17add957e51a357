/*
 * Declares what a document must supply for VAT book entries, on top of the general Document
 * contract it extends. That covers VAT advance entries, sale, inflow, payment and overriding
 * booking dates, the economic event definition, a description in a given language, an id, and an
 * optional good reported through hasGood. Every getter may throw DestinyGlobalException.
 */
package pl.qualanix.business.common;

import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;

/**
 * Set funcions that returns book vat data from document
 * 
 */
public interface BookVatBusinessable extends Document{

	public DestinyArray vatAdvance() throws DestinyGlobalException;
	
	public DestinyPrimitive getInflowDate() throws DestinyGlobalException;
	
	public DestinyPrimitive getSaleDate() throws DestinyGlobalException;
	
	public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException;
	
	public String getDescription(String lang) throws DestinyGlobalException;
	
	public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException;
	
	public DestinyPrimitive paymentDate() throws DestinyGlobalException;
	
	public Boolean hasGood() throws DestinyGlobalException;
	
	public Good good() throws DestinyGlobalException;
	
	public DestinyPrimitive id() throws DestinyGlobalException;
}
