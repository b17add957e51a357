/*
 * Copies the petrolstation_symbol of each recent sale document's customer role into the document's
 * own anw_petrolstation_symbol value and saves the document. updateDocs asks getSaleDocs for the
 * rows of the last 60 days with subtype DOCUMENT_SUB_TYPE_MTFL. It then loads each row into a
 * SaleDoc and saves it through the context passed in, not the one kept by the constructor.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.LocalDate;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class AddPetrolstationSymbolToSaleDocs {

    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;
    /**
     * Subtype id that updateDocs passes as the id_document_type_sub filter.
     */
    public long DOCUMENT_SUB_TYPE_MTFL = 8589934592005l;


    public AddPetrolstationSymbolToSaleDocs(DestinyUserContext userContext) {
        
        executor = userContext.getDataProvider().getExecutor();
        context = userContext;
    }

    public void updateDocs(DestinyUserContext context) throws DestinyGlobalException {

        DestinyArray currentDestinyDocs = getSaleDocs(new DestinyPrimitive(60), new DestinyPrimitive(DOCUMENT_SUB_TYPE_MTFL), context);

        for(int i = 0; i< currentDestinyDocs.size(); i++) {

            SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
            // The row map becomes the SaleDoc's values so that customerRole can resolve the linked
            // customer. A save that throws stops the loop and leaves the later rows unchanged.
            saleDoc.setValues(currentDestinyDocs.getMap(i));
            saleDoc.getValues().setParam("anw_petrolstation_symbol", saleDoc.customerRole().getValues().getPrimitive("petrolstation_symbol"));
            saleDoc.save(context);
        }
    }

    public DestinyArray getSaleDocs(DestinyPrimitive days, DestinyPrimitive subtype, DestinyUserContext context) throws DestinyGlobalException {

        // With days 60 the start is today minus 60 days. Because the sale_date test is strictly
        // greater, documents from exactly that day are left out, and rows with status 2 are
        // excluded as well.
        LocalDate startDate = DateTimeUtils2.today().toLocalDate().minusDays(days.asInt());

        DestinyDBExtStatement statement = context.getDataProvider().getStatement();

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder
                .addCondition("sale_date", new DestinyPrimitive(startDate.toString()), StatementConst.WhereOperator.GREATER)
                .and()
                .addCondition("id_document_type_sub", subtype, StatementConst.WhereOperator.EQUAL)
                .and()
                .addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);

        statement.selectDataFrom("sale_doc");

        statement.addWhereString(whereBuilder.getSqlWhere());

        DestinyDBStatementResult result = statement.executeSelect();

        return result.getRows();
    }

}
