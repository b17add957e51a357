/*
 * Default import settings for EDINET invoices: goods are not matched by code, no customers or
 * goods are created, a header is required, and the retailer and buyer flags are on.
 */
package pl.qualanix.business.common.importparser.edi.edinet.invoice;

import pl.qualanix.business.common.importparser.ParserOptions;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class EdinetInvoiceOptions extends ParserOptions {

    public EdinetInvoiceOptions() {
        this.findGoodItemByCode = false;
        this.retailerCustomer = true;
        this.createCustomer = false;
        this.simpleImport = false;
        this.customerIsBuyer = true;
        this.createGood = false;
        this.createGoodType = new DestinyPrimitive(8589934673L);
        this.createGoodVatRate = new DestinyPrimitive(8589934600L);
    }
}
