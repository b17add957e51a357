/*
 * Declares what a document exposes: its id, option id, customer option and row, paying bank
 * account, payment way, and an update call. The option lookups need a DestinyManager.
 */
package pl.qualanix.business.common.kbi;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;

public interface KbiDocument {

	public DestinyPrimitive idDocument() throws DestinyGlobalException;

	public DestinyPrimitive idDocumentOption(DestinyManager manager) throws DestinyGlobalException;

	public DestinyPrimitive idBankAccountPayment() throws DestinyGlobalException;

	public DestinyPrimitive idCustomerOption(DestinyManager manager) throws DestinyGlobalException;

	public DestinyPrimitive idCustomerRow() throws DestinyGlobalException;

	/**
	 * The result is a Boolean object, so callers may get null as well as true or false.
	 */
	public Boolean update(DestinyUserContext context) throws DestinyGlobalException;

	DestinyPrimitive idPaymentWay() throws DestinyGlobalException;


}
