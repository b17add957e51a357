/*
 * Overrides two hooks of VatSaleRegisterHandler, so the inherited handling reads the purchase type
 * field and reports changes through VatPurchaseRegisterChangesBusiness.
 */
package pl.qualanix.business.common.varegisters;

/**
 * The purchase register: the sale register's handling, with the purchase type field and the
 * purchase register changes.
 */
public class VatPurchaseRegisterHandler extends VatSaleRegisterHandler {

    @Override
    protected String getTypeField() {
        return "vat_reg_purchase_type";
    }

    @Override
    protected VatRegisterChangesBusiness createChangesBusiness() {
        return new VatPurchaseRegisterChangesBusiness();
    }
}
