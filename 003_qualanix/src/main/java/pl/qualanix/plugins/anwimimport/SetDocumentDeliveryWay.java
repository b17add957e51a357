/*
 * Copies external document-delivery-way rows onto local records, one row at a time. Each row needs
 * a customer resolved by KONR_ID and is matched to a local record by its external ID. In the
 * helper's add-only-new mode, a record that already exists is left untouched. Otherwise the record
 * is created or updated with the customer, its dates and a fixed delivery-way list id, then saved.
 * When the helper's flag is set, the record's external id is also registered with the helper as a
 * temporary id.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentDeliveryWay;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class SetDocumentDeliveryWay {

    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;

    public SetDocumentDeliveryWay(DestinyUserContext context) {
        this.helper = new GetExtCustomerHelper(context);
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;
    }

    public void synchronizeExtDocumentDeliveryWayData(DestinyPrimitive idQuery, DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response)
            throws DestinyGlobalException {

        DestinyArray extDocumentDeliveryWayData = helper.getExternalData(idQuery, executor, optionData);

        for (int i = 0; i < extDocumentDeliveryWayData.size(); i++) {
            DestinyMap extDocumentDeliveryWay = extDocumentDeliveryWayData.getMap(i);
            stepSynchronizeExtDocumentDeliveryWay(extDocumentDeliveryWay);
        }

    }
    
    /**
     * The checks run in order, customer first and then existence. A row without a customer never
     * triggers the local lookup.
     */
    private void stepSynchronizeExtDocumentDeliveryWay(DestinyMap extDocumentDeliveryWay) throws DestinyGlobalException {
        Customer customer = helper.getCustomerRoleByExtId(extDocumentDeliveryWay.getPrimitive("KONR_ID"), context).customer();
        if (!customer.hasValues()) {
            return;
        }
        DocumentDeliveryWay documentDeliveryWay = getDocumentDeliveryWayByExtId(extDocumentDeliveryWay.getPrimitive("ID"));
        if (helper.addOnlyNewMode && documentDeliveryWay.hasValues()) {
            return;
        }
        synchronizeDocumentDeliveryWay(extDocumentDeliveryWay, documentDeliveryWay, customer);
    }
    

    /**
     * Matches id_ext and a status other than 2. When there are duplicates, the helper is told
     * before row 0 is taken. If nothing is found, the object stays without values and id_ext is
     * not set.
     */
    protected DocumentDeliveryWay getDocumentDeliveryWayByExtId(DestinyPrimitive extDocumentDeliveryWayId)
            throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_ext", extDocumentDeliveryWayId, StatementConst.WhereOperator.EQUAL)
                .and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("document_delivery_way");
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();
        
        if (result.getRowCount() > 1) {
            helper.tooManyRowsWithSameExtId(new DestinyPrimitive("document_delivery_way"), extDocumentDeliveryWayId);
        }
        
        DocumentDeliveryWay documentDeliveryWay = new DocumentDeliveryWay(null, executor);        
        documentDeliveryWay.setValues(result.getValuesAsMap(0));
        if (documentDeliveryWay.hasValues()) {
            documentDeliveryWay.setIdExt(extDocumentDeliveryWayId);
        }
        return documentDeliveryWay;
    }

    /**
     * A new record gets id_ext from the row's ID. An existing record already had it set by the
     * lookup.
     */
    private void synchronizeDocumentDeliveryWay(DestinyMap extDocumentDeliveryWay, DocumentDeliveryWay documentDeliveryWay, Customer customer) throws DestinyGlobalException {
        if(!documentDeliveryWay.hasValues()){
            documentDeliveryWay.setIdExt(extDocumentDeliveryWay.getPrimitive("ID"));
        }
        documentDeliveryWay.getValues().setParam("id_customer", customer.id());
        // The same 1999-01-01 cutoff applies to DATA_OD and DATA_DO. A date on or before it leaves
        // the field unset, so an existing value is kept.
        DateTime dateFrom = extDocumentDeliveryWay.getPrimitive("DATA_OD").asDateTime();
            if (dateFrom.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
                documentDeliveryWay.getValues().setParam("date_from", new DestinyPrimitive(dateFrom.toLocalDate()));
            }
        DateTime dateTo = extDocumentDeliveryWay.getPrimitive("DATA_DO").asDateTime();
            if (dateTo.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
                documentDeliveryWay.getValues().setParam("date_to", new DestinyPrimitive(dateTo.toLocalDate()));
            }
            // The list id is written on every save, replacing any earlier value.
            documentDeliveryWay.getValues().setParam("id_sys_const_list-document_delivery_way", new DestinyPrimitive(8589935467L));
            documentDeliveryWay.save(context);
        // Runs after the save and passes the record's ext id, its id and its option name to the
        // helper.
        if(helper.useTempExtId){
            helper.setExternalIdTemp(documentDeliveryWay.getIdExt(), documentDeliveryWay.id(), new DestinyPrimitive(documentDeliveryWay.getOptionName()), context);
        }
    }
}
