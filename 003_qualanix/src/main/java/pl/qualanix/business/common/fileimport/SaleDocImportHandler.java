/*
 * Import handler for sale documents. When the row lacks id_customer, handle fills in the customer
 * through the inherited handleCustomer, then rewrites a plain document number into its array form.
 * beforeSave recalculates the document totals from its positions. exists never reports a stored
 * match.
 */
package pl.qualanix.business.common.fileimport;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SaleDocImportHandler extends DocumentImportHandler {

    @Override
    public boolean exists(DestinyExecutor executor, DestinyMap importData) {
        return false;
    }

    @Override
    public void beforeSave(DestinyMap values, DestinyUserContext context) throws DestinyGlobalException {
        SaleDoc saleDoc =new SaleDoc(values, context.getDataProvider().getExecutor());
        // countPositionSum takes the document id, option name, sale date, gross and per-position
        // VAT flags, and adjust state. Its net, VAT, total and VAT register results overwrite the
        // values on saleDoc.
        DocumentCountEdit.DocumentCountEditResult countEditResult = new DocumentCountEdit().countPositionSum(
                saleDoc.id(), new DestinyPrimitive("sale_doc"), saleDoc.saleDate(), saleDoc.grossDoc().asBoolean(), saleDoc.posVatCount().asBoolean(),  context,  saleDoc.rowInfo().isAdjust() );
        saleDoc.setNetValue(countEditResult.netValue);
        saleDoc.setVatValue(countEditResult.vatValue);
        saleDoc.settotalValue(countEditResult.totValue);
        saleDoc.setVatRegister(countEditResult.vatRegister);
    }

    @Override
    public DestinyMap handle(DestinyMap importData, DestinyUserContext context) throws DestinyGlobalException {
        DestinyMap additionalFields = importData.getMapParam("_sys_additional_fields");

        if (!importData.hasParameter("id_customer")) { //@TODO change to support updating of existing invoices
            importData = this.handleCustomer(additionalFields, importData, context);
        }

        importData = this.checkNumeration(importData);

        return importData;
    }

    /**
     * A plain doc_no such as "FV 12/7" becomes an array of one map whose formated_no is "FV12/7".
     * A doc_no that is already not a primitive is left unchanged.
     */
    private DestinyMap checkNumeration(DestinyMap importData) {
        if (importData.hasParameter("doc_no")) {

            DestinyObject docNo = importData.getParam("doc_no");
            if (docNo.isPrimitive()) {
                DestinyArray array = new DestinyArray();
                DestinyMap docNoMap = new DestinyMap();
                docNo = new DestinyPrimitive(docNo.asPrimitive().asString().replaceAll(" ", ""));
                docNoMap.setParam("formated_no", docNo);
                array.add(docNoMap);

                importData.setParam("doc_no", array);
            }
        }
        return importData;
    }

    @Override
    protected void insertCustomerInfo(DestinyMap result, Customer c) {
        // Copies name, post code, address and post office onto the row; unlike the economics event
        // variant, the tin is not copied.
        SaleDoc saleDoc = new SaleDoc(result, null);
        saleDoc.setcustomerName(c.fullName());
        saleDoc.setCustPostCode(c.postCode());
        saleDoc.setCustAddress(c.address());
        saleDoc.setCustPostOffice(c.postOffice());
    }
}
