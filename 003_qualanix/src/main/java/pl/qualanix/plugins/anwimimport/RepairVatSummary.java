/*
 * Recomputes the header sums of recent documents whose stored net value is zero. updateDocs asks
 * getEconomiceventsDocs for economics_event_doc rows of the last 60 days with sub type
 * DOCUMENT_SUB_TYPE_FZ_HURT. For each such document that has positions, countEconomicsVatFromPos
 * has DocumentCountEdit sum those positions and writes the results into the document's values.
 * updateDocs then saves the document, so countEconomicsVatFromPos must run before save.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.LocalDate;

import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class RepairVatSummary {
    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;
    private Long QUERY_TETA_PURCHASE_HURT = 8589934592050l;
    public long DOCUMENT_SUB_TYPE_FZ_HURT = 8589934592011l;
    private long EVENT_HURT_ZAKUP_PALIWA = 8589934592004L;

    public RepairVatSummary(DestinyUserContext context) {
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;
        HandlerResponse handlerResponse = new HandlerResponse();
    }

    public void updateDocs(DestinyUserContext context) throws DestinyGlobalException {
        // The window is 60 days back from today, passed as a primitive so getEconomiceventsDocs
        // can convert it with asInt.
        DestinyArray allDestinyDocs = getEconomiceventsDocs(new DestinyPrimitive(60), new DestinyPrimitive(DOCUMENT_SUB_TYPE_FZ_HURT), context);
        for (int i=0; i < allDestinyDocs.size(); i++){
            EconomicsEventDoc doc = new EconomicsEventDoc(null, executor);
            doc.setValues(allDestinyDocs.getMap(i));
             // Both conditions must hold: a document without positions, or one whose net value is
             // already non-zero, is skipped and not saved.
             if (doc.positions(context.manager).size() > 0 && doc.getNettoValue().asDD().isEqualZero()) {
                countEconomicsVatFromPos(doc, context);
                doc.save(context);
            }
        }
    }

    public DestinyArray getEconomiceventsDocs(DestinyPrimitive days, DestinyPrimitive docSubType, DestinyUserContext context)
            throws DestinyGlobalException {
        // The start date is today minus the given days. With the GREATER operator, a document
        // dated exactly on that day is excluded: days 60 keeps only the last 59 calendar days
        // before and including today.
        LocalDate startDate = DateTimeUtils2.today().toLocalDate().minusDays(days.asInt());
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The date is passed as the Joda LocalDate string in yyyy-MM-dd form, and rows with status
        // 2 are left out.
        whereBuilder.addCondition("doc_date", new DestinyPrimitive(startDate.toString()), StatementConst.WhereOperator.GREATER)
                .and().addCondition("id_document_type_sub", docSubType, StatementConst.WhereOperator.EQUAL)
                .and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("economics_event_doc");
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();

        return result.getRows();
    }

    public void countEconomicsVatFromPos(EconomicsEventDoc doc, DestinyUserContext context) throws DestinyGlobalException {
        boolean posVatCount;

        // A document without a pos_vat_count value is counted as if the flag were false.
        if (doc.getValues().hasParameter("pos_vat_count")) {
            posVatCount = doc.getValues().getPrimitive("pos_vat_count").asBoolean();
        } else posVatCount = false;

        // The sum is taken over the document's positions using its id, option name, sale_date,
        // gross_doc flag, the VAT count flag and whether it is a correction document.
        DocumentCountEdit.DocumentCountEditResult countEditResult =
                new DocumentCountEdit().countPositionSum(
                        doc.id(), new DestinyPrimitive(doc.getOptionName()),
                        doc.getValues().getPrimitive("sale_date"),
                        doc.getValues().getPrimitive("gross_doc").asBoolean(),
                        posVatCount,
                        context, doc.isCorrectionDocument());

        // Only the in-memory values are changed here; nothing reaches the database until the
        // caller saves the document.
        doc.getValues().setParam("net_value", countEditResult.netValue);
        doc.getValues().setParam("vat_value", countEditResult.vatValue);
        doc.getValues().setParam("tot_value", countEditResult.totValue);
        doc.getValues().setParam("vat_register", countEditResult.vatRegister);
    }




}
