/*
 * Holds the pair of sale and purchase register results that VatCalculator.getRegisterData returns,
 * set once by the constructor and read through the two getters.
 */
package pl.qualanix.business.common.monthclosing.vat;

import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class VatRegistersData {

    private DestinyDBStatementResult saleRegister;

    private DestinyDBStatementResult purchaseRegister;

    public VatRegistersData(
            DestinyDBStatementResult saleRegister,
            DestinyDBStatementResult purchaseRegister)
    {
        this.saleRegister = saleRegister;
        this.purchaseRegister = purchaseRegister;
    }

    public DestinyDBStatementResult getSaleRegister() {
        return saleRegister;
    }

    public DestinyDBStatementResult getPurchaseRegister() {
        return purchaseRegister;
    }
}
