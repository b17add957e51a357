/*
 * Gives access to an object's inner invoice, with a DestinyManager passed to the getter.
 */
package pl.qualanix.business.common;

import pl.qualanix.business.common.options.InnerInvoice;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;

public interface InnerInvoiceConnectedObj {
	InnerInvoice getInnerInvoice(DestinyManager manager) throws DestinyGlobalException;
}
