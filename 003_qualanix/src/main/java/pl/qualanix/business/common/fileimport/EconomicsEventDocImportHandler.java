/*
 * Import handler for economics event documents. exists looks for a stored document with the same
 * number, customer and date. handle resolves the customer through the inherited handleCustomer
 * only when the row has no id_customer yet. beforeSave recomputes document values through
 * DocumentCountEdit before the row is stored.
 */
package pl.qualanix.business.common.fileimport;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;

public class EconomicsEventDocImportHandler extends DocumentImportHandler {

    @Override
    public boolean exists(DestinyExecutor executor, DestinyMap importData) throws DestinyGlobalException {

        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.setTableName("economics_event_doc");
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // All three conditions must match. A limit of 1 is enough because only the presence of a
        // row matters.
        whereBuilder.addCondition("doc_number", importData.getPrimitive("doc_number"), StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("id_customer", importData.getPrimitive("id_customer"), StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("doc_date", importData.getPrimitive("doc_date"), StatementConst.WhereOperator.EQUAL);

        statement.setLimit(1);
        statement.setWhere(whereBuilder);

        DestinyDBStatementResult result = statement.executeSelect();
        return result.getRowCount()>0;
    }

    @Override
    public DestinyMap handle(DestinyMap importData, DestinyUserContext context) throws DestinyGlobalException {
        // The customer fields are read from the nested _sys_additional_fields map of the row.
        DestinyMap additionalFields = importData.getMapParam("_sys_additional_fields");

        if (!importData.hasParameter("id_customer")) { //@TODO change to support updating of existing invoices
            importData = this.handleCustomer(additionalFields, importData, context);
        }
        return importData;
    }

    @Override
    protected void insertCustomerInfo(DestinyMap result, Customer c) {
        // No executor is given; the wrapper is used only to set customer name, tin, address, post
        // code and post office on the result row.
        EconomicsEventDoc doc=new EconomicsEventDoc(result, null);
        doc.setCustAddress(c.address());
        doc.setCustPostCode(c.postCode());
        doc.setCustPostOffice(c.postOffice());
        doc.setcustomerName(c.fullName());
        doc.setcustomerTin(c.tin());
    }

    @Override
    public void beforeSave(DestinyMap values, DestinyUserContext context) throws DestinyGlobalException {

        DocumentCountEdit documentCountEdit = new DocumentCountEdit();
        // Runs the document's count edit as if the pos field had been edited, with the row id set
        // so it applies to this document. The edited values are then copied back into values
        // before saving.
        EditControl editControl = new EditControl(values, context.manager.optionsListByName().get("economics_event_doc"), "pos", context.manager, context.getDataProvider().getExecutor());
        editControl.setIdSysRow(values.getPrimitive("id"));
        documentCountEdit.editChange(editControl, context);
        editControl.writeEditedDataToRow(values);
    }
}
