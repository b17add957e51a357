/*
 * Creates and saves payment calls, one per customer, from open settlements or from interest notes,
 * depending on the command name and on where the command was started. Each branch groups its
 * source rows by customer and writes that customer's id into the shared commandData before calling
 * a per-customer generator. The generators read their other parameters (minimum value, day count,
 * account definition, document date, note, organization, kind, bank account) from that same
 * commandData. Per customer, the rows become a documents-to-pay table, the table's totals are
 * summed onto the payment call, and the call is saved through the user context.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import pl.qualanix.business.common.domains.TableDomainDocumentsToPay;
import pl.qualanix.business.common.interest.InterestUtils;
import pl.qualanix.business.common.options.PaymentCall;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Command handler for several command names; the only fields are two option ids, and all
 * per-customer values pass between methods through commandObject.commandData.
 */
public class CommandGeneratePaymentCall extends AbstractCommandHandler {

    /**
     * Option id compared with id_sys_option in selected rows and used as the fixed id_sys_option
     * filter in getSettlements, so only settlements carrying this option are ever queried here.
     */
    private long SYS_OPTION_CUSTOMER = 8589934594L;
    /**
     * Option id compared with the first settlement's _sys_id_option to decide whether the bank
     * account is copied from the sale document that settlement points to.
     */
    private long SYS_OPTION_SALE_DOC = 8589934601L;

    /**
     * Dispatches on the command name, compared case-insensitively: the two named commands go to
     * the customer and interest-note paths, and any other name goes to the settlement path, which
     * branches on hasSettlements and the selected_docs flag. The value returned to the framework
     * is null on every path.
     */
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        DestinyUserContext context = commandRequest.context;
        WorkContext workContext = commandRequest.getWorkContext();

        HandlerResponse commandResult = new HandlerResponse();

        DestinyPrimitive commandName = commandObject.commandDef.name();

        // Passing null settlements makes generateForCustomer query the settlements itself,
        // filtered by whatever id_customer is already in commandData.
        if (commandName.asString().equalsIgnoreCase("generate_payment_call")) { //generowanie pread od klienta

            return generateForCustomer(commandObject, context, null);
        } else if (commandName.asString().equalsIgnoreCase("generate_payment_call_for_note")) { //generowanie pread o nota

            // The command's row ids are interest_note ids; all notes are fetched in one query and
            // grouped by id_customer, so notes 1 and 2 of customer 7 and note 3 of customer 9
            // yield two payment calls.
            DestinyArray ids = DestinyArray.getNew();
            ids.addAll(commandObject.asRowCommand().rowIds);
            DestinyMap notes = SQLUtils.getTableRowWhere(context, "interest_note", ids.getValuesAsSqlInStringWithoutWhere("id"));
            Map<DestinyPrimitive, List<DestinyMap>> rows = notes.groupByField("id_customer");
            for (Entry<DestinyPrimitive, List<DestinyMap>> entry : rows.entrySet()) {
                DestinyArray customerNotes = DestinyArray.getNew();
                customerNotes.addAll(entry.getValue());
                // id_customer must be overwritten before each call because generateForInterestNote
                // reads it from commandData; after the loop it holds the last group's key.
                commandObject.commandData.setParam("id_customer", entry.getKey());
                generateForInterestNote(commandObject, context, customerNotes);
            }

            return null;

        } else {

            DestinyPrimitive selectedDocsCheck = commandObject.commandData.getPrimitive("selected_docs");

            // The selection path is taken only when the current option exposes settlements, which
            // also guarantees getSettlementsId returns a list rather than null.
            if (selectedDocsCheck.asBoolean() && hasSettlements(commandObject, workContext)) { //selectedDocs -> generuje z zaznaczenia kontekstowego

                DestinyArray settlementsId = getSettlementsId(commandObject, workContext);
                DestinyMap settlements = SQLUtils.getTableRowWhereIdIn(context, "settlement", settlementsId);
                // Settlements are grouped by id_cust_row, the customer column of a settlement, so
                // each customer gets one payment call covering all of their selected settlements.
                Map<DestinyPrimitive, List<DestinyMap>> rows = settlements.groupByField("id_cust_row");
                for (Entry<DestinyPrimitive, List<DestinyMap>> entry : rows.entrySet()) {
                    DestinyArray customerSettlements = DestinyArray.getNew();
                    customerSettlements.addAll(entry.getValue());
                    commandObject.commandData.setParam("id_customer", entry.getKey());
                    generateForCustomer(commandObject, context, customerSettlements);
                }
            } else if (!hasSettlements(commandObject, workContext)) {
                DestinyPrimitive idCustomer = commandObject.commandData.getPrimitive("id_customer");
                DestinyPrimitive minValue = commandObject.commandData.getPrimitive("min_value");
                DestinyPrimitive days = commandObject.commandData.getPrimitive("ilosc_dni");
                DestinyPrimitive idAccountDef = commandObject.commandData.getPrimitive("id_account_def");
                DestinyPrimitive docDate = commandObject.commandData.getPrimitive("doc_date");

                // Defaults to today; the date matters here because getSettlements uses it for the
                // ilosc_dni cut-off on due_date.
                if (!docDate.hasValue()) {
                    docDate = new DestinyPrimitive(DateTimeUtils2.today());
                }

                DestinyMap docSettlements = getDocSettlements(commandObject, workContext, context, idCustomer, docDate, days, minValue, idAccountDef);
                Map<DestinyPrimitive, List<DestinyMap>> rows = docSettlements.groupByField("id_cust_row");
                for (Entry<DestinyPrimitive, List<DestinyMap>> entry : rows.entrySet()) {
                    DestinyArray customerSettlements = DestinyArray.getNew();
                    customerSettlements.addAll(entry.getValue());
                    commandObject.commandData.setParam("id_customer", entry.getKey());
                    generateForCustomer(commandObject, context, customerSettlements);
                }
            } else { //with settlements param - kontekst zaznaczen ustawiony bezposrednio z parametrow; zaznaczamy id_customer
                List<Long> rows = getCustomersId(commandObject, workContext);
                for (int i = 0; i < rows.size(); i++) {
                    commandObject.commandData.setParam("id_customer", new DestinyPrimitive(rows.get(i)));
                    generateForCustomer(commandObject, context, null);
                }
            }

        }

        return null;

    }

    /**
     * Zwraca id rozrachunków z bieżącego wiersza lub zaznaczenia.
     */
    private DestinyArray getSettlementsId(AbstractCommandObject commandObject, WorkContext workContext) {
        // On the settlement option itself the command's row ids already are settlement ids.
        if (workContext.getActOption().optionName().asString().equalsIgnoreCase("settlement")) { //przydzielamy z wierszowego wybranego rozrachunku
            DestinyArray ids = DestinyArray.getNew();
            ids.addAll(commandObject.asRowCommand().rowIds);
            return ids;
        } else if (workContext.getActOption().actrow().hasParameter("id_settlement")) {
            DestinyArray ids = DestinyArray.getNew();
            if (workContext.getActOption().selectedRow().size() > 0) {
                for (int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {
                    if (workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").hasValue()
                            && !ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").asLong())) {
                        ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").asLong());
                    }
                }
            } else {
                ids.add(workContext.getActOption().actrow().getPrimitive("id_settlement").asLong());
            }

            return ids;

        } else {
            // Not reached from execute, which calls this only after hasSettlements returned true.
            return null;
        }
    }

    /**
     * Tests the same two conditions as getSettlementsId, so it is true exactly when that method
     * would return a list.
     */
    private boolean hasSettlements(AbstractCommandObject commandObject, WorkContext workContext) {
        if (workContext.getActOption().optionName().asString().equalsIgnoreCase("settlement")
                || workContext.getActOption().actrow().hasParameter("id_settlement")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks in order: customer option (row ids are customer ids), a current row carrying
     * id_customer, then the settlement option; the first match wins, so a settlement row that also
     * carries id_customer is resolved by the second branch.
     */
    private List<Long> getCustomersId(AbstractCommandObject commandObject, WorkContext workContext) {
        if (workContext.getActOption().optionName().asString().equalsIgnoreCase("customer")) { //przydzielamy z wierszowego, zaznaczylo sie kontekstowo

            return commandObject.asRowCommand().rowIds; //zwracamy id_customer
        } else if (workContext.getActOption().actrow().hasParameter("id_customer")) {
            List<Long> ids = new ArrayList<Long>();
            // A non-empty selection takes precedence over the current row; rows without
            // id_customer and repeated ids are skipped.
            if (workContext.getActOption().selectedRow().size() > 0) {
                for (int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {
                    if (workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").hasValue()
                            && !ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").asLong())) {
                        ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").asLong());
                    }
                }
            } else {
                ids.add(workContext.getActOption().actrow().getPrimitive("id_customer").asLong());
            }

            return ids; //przydzielamy na id_customer
        } else if (workContext.getActOption().optionName().asString().equalsIgnoreCase("settlement")) { //przydzielamy z kontekstowego zaznaczenia rozrachunkowego - zaznaczanie wielu customerow
            List<Long> ids = new ArrayList<Long>();
            if (workContext.getActOption().selectedRow().size() > 0) {
                for (int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {

                    // Only selected settlement rows whose id_sys_option equals SYS_OPTION_CUSTOMER
                    // contribute their id_cust_row; a selection holding only other options yields
                    // an empty list and no payment call.
                    if (workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_sys_option").hasValue()
                            && workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_sys_option").asLong() == SYS_OPTION_CUSTOMER) {

                        if (workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").hasValue()
                                && !ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").asLong())) {
                            ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").asLong());
                        }
                    }
                }
            } else {
                // Without a selection, the current row's id_cust_row is used without the option
                // check applied to selected rows.
                ids.add(workContext.getActOption().actrow().getPrimitive("id_cust_row").asLong());
            }

            return ids;
        } else {
            return null;
        }
    }

    /**
     * Limits settlements to those created from the command's rows under the current option, then
     * hands this condition to getSettlements, which ANDs it with the usual customer, value, date
     * and account filters.
     */
    private DestinyMap getDocSettlements(AbstractCommandObject commandObject, WorkContext workContext, DestinyUserContext context,
            DestinyPrimitive idCustomer, DestinyPrimitive docDate, DestinyPrimitive days, DestinyPrimitive minValue, DestinyPrimitive idAccountDef) throws DestinyGlobalException {
        DestinyArray ids = DestinyArray.getNew();
        ids.addAll(commandObject.asRowCommand().rowIds);

        String where = "_sys_id_option=" + workContext.getActOption().optionId().asSQLString(SQLDataType.LONG_NOT_NULL) + " and " + ids.getValuesAsSqlInStringWithoutWhere("_sys_id_row");

        return getSettlements(idCustomer, docDate, days, minValue, idAccountDef, context, where);
    }

    /**
     * Builds and saves one payment call for the customer in commandData; the settlements argument,
     * when given, must already belong to that customer, since it is not filtered again.
     */
    private HandlerResponse generateForCustomer(AbstractCommandObject commandObject, DestinyUserContext context, DestinyArray settlements) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();

        DestinyPrimitive idCustomer = commandObject.commandData.getPrimitive("id_customer");
        DestinyPrimitive minValue = commandObject.commandData.getPrimitive("min_value");
        DestinyPrimitive days = commandObject.commandData.getPrimitive("ilosc_dni");
        DestinyPrimitive idAccountDef = commandObject.commandData.getPrimitive("id_account_def");
        DestinyPrimitive docDate = commandObject.commandData.getPrimitive("doc_date");

        if (!docDate.hasValue()) {
            docDate = new DestinyPrimitive(DateTimeUtils2.today());
        }

        // Only the plain customer command and the customer-list branch arrive here with null, so
        // only they apply the min_value, ilosc_dni and id_account_def filters at this point.
        if (settlements == null) {
            settlements = getSettlements(idCustomer, docDate, days, minValue, idAccountDef, context, null).getValuesAsArray();
        }

        // A customer with no qualifying settlements gets no payment call and nothing is saved.
        if (settlements.size() == 0) {
            return null;
        }

        PaymentCall paymentCall = new PaymentCall(null, executor);
        paymentCall.setIdCustomer(idCustomer);
        paymentCall.setNote(commandObject.commandData.getPrimitive("note"));
        paymentCall.setIdOrganization(commandObject.commandData.getPrimitive("id_organization"));
        paymentCall.setIdPaymentCallKind(commandObject.commandData.getPrimitive("id_payment_call_kind"));
        paymentCall.setDocDate(docDate);
        // The account definition is stored as a raw value on the call's values map rather than
        // through a typed setter.
        paymentCall.getValues().setParam("id_account_def", idAccountDef);

        TableDomainDocumentsToPay documentsToPay = settlementsAsDocumentsToPay(settlements, docDate, executor);

        // The table is passed to InterestUtils with the document date before it is attached and
        // summed, so any interest it fills in is included in the totals.
        InterestUtils.setDocumentsToPayForeseeInterest(documentsToPay, docDate, new DestinyPrimitive(8589935529L), context);
        paymentCall.setDocument(documentsToPay);

        // Bank account precedence: an explicit id_bank_account parameter; otherwise, if the first
        // settlement came from SYS_OPTION_SALE_DOC, that sale document is loaded by _sys_id_row
        // and its account is copied; otherwise the account stays unset. Only the first settlement
        // is consulted.
        if (commandObject.commandData.getPrimitive("id_bank_account").hasValue()) {
            paymentCall.setIdBankAccount(commandObject.commandData.getPrimitive("id_bank_account"));
        } else if (settlements.getMap(0).getPrimitive("_sys_id_option").asLong() == SYS_OPTION_SALE_DOC) { //generujemy z poziomu karty dokumentu sprzedazowego
            SaleDoc saleDoc = new SaleDoc(null, executor);
            saleDoc.get(settlements.getMap(0).getPrimitive("_sys_id_row"));

            paymentCall.setIdBankAccount(saleDoc.idBankAccount());
        }

        // Totals must be computed before save so they are stored with the call.
        addPaymentCallSummary(paymentCall);
        paymentCall.save(context);

        return null;
    }

    /**
     * Sums three totals over the attached table at scale 2: value from leftToPayDt, interest, and
     * document value from value. Rows with leftToPayDt 100.00 and 50.50, value 120.00 and 50.50,
     * and interest 1.20 and 0 give 150.50, 1.20 and 170.50.
     */
    private void addPaymentCallSummary(PaymentCall paymentCall) {

        DestinyDecimal value = new DestinyDecimal(DestinyDecimal.ZERO);
        value.setScale(2);
        DestinyDecimal interestSummary = new DestinyDecimal(DestinyDecimal.ZERO);
        interestSummary.setScale(2);
        DestinyDecimal valueSummary = new DestinyDecimal(DestinyDecimal.ZERO);
        valueSummary.setScale(2);

        TableDomainDocumentsToPay documentsToPay = paymentCall.document();

        for (int i = 0; i < documentsToPay.size(); i++) {
            // wrap positions the table on row i; the getters below read that current row, so the
            // call must come first in each iteration.
            documentsToPay.wrap(i);
            interestSummary = interestSummary.add(documentsToPay.interest().asDD());
            value = value.add(documentsToPay.leftToPayDt().asDD());
            valueSummary = valueSummary.add(documentsToPay.value().asDD());
        }

        paymentCall.setValue(value.toPrimitive());
        paymentCall.setInterestSummary(interestSummary.toPrimitive());
        paymentCall.setDocumentValueSummary(valueSummary.toPrimitive());
    }

    private DestinyMap getSettlements(
            DestinyPrimitive idCustomer,
            DestinyPrimitive docDate,
            DestinyPrimitive days,
            DestinyPrimitive minValue,
            DestinyPrimitive idAccountDef,
            DestinyUserContext context,
            String whereCondition
    ) throws DestinyGlobalException {

        // Base filter: customer settlements with a positive debit value that are not fully repaid
        // (the repaid value counts as 0 when null).
        String where = "(id_sys_option = " + SYS_OPTION_CUSTOMER + ") and (value_dt > 0) ";

        // With a minimum, the unpaid remainder must be at least min_value: value_dt 100 and repaid
        // 70 pass with minimum 20 (100 >= 90) but fail with minimum 40 (100 >= 110 is false).
        if (minValue.hasValue()) {
            where += " and (value_dt >= (coalesce(repaid_value_dt,0)+" + minValue.asSQLString(SQLDataType.NUMBER_NOT_NULL) + ")) ";
        } else {
            where += " and (value_dt > coalesce(repaid_value_dt,0)) ";
        }

        if (idCustomer.hasValue()) {
            where += " and (id_cust_row = " + idCustomer.asSQLString(SQLDataType.LONG_NOT_NULL) + ") ";
        }

        // Keeps settlements whose due date is on or before docDate minus ilosc_dni days, so 14
        // keeps only those overdue by at least 14 days on the document date.
        if (days.hasValue()) {
            DestinyPrimitive minDate = new DestinyPrimitive(docDate.asDateTime().minusDays(days.asInt()));
            where += " and (due_date <=" + minDate.asSQLString(SQLDataType.DATE) + ") ";
        }

        if (idAccountDef.hasValue()) {
            where += " and (id_account_def = " + idAccountDef.asSQLString(SQLDataType.LONG_NOT_NULL) + ") ";
        }

        // A caller's extra condition is wrapped in parentheses and ANDed; null or empty adds
        // nothing.
        if (whereCondition != null && !whereCondition.isEmpty()) {
            where += " and ( " + whereCondition + " ) ";
        }

        return SQLUtils.getTableRowWhere(context, "settlement", where);
    }

    /**
     * Converts each settlement map, in input order, into one documents-to-pay row; order is
     * 1-based, so the third settlement gets order 3.
     */
    private TableDomainDocumentsToPay settlementsAsDocumentsToPay(DestinyArray settlements,
            DestinyPrimitive foreseeDate, DestinyExecutor executor) throws DestinyGlobalException {

        TableDomainDocumentsToPay documentsToPay = new TableDomainDocumentsToPay(null);

        for (int i = 0; i < settlements.size(); i++) {
            Settlement settlement = new Settlement(settlements.getMap(i), executor);

            documentsToPay.newRow();

            documentsToPay.setDocDate(settlement.docDate());
            documentsToPay.setDocNumber(settlement.number());
            documentsToPay.setDueDate(settlement.dueDate());
            documentsToPay.setLeftToPayCt(settlement.leftToPayCt());
            documentsToPay.setLeftToPayDt(settlement.leftToPayDt());
            documentsToPay.setLeftToPay(settlement.getLeftValue());
            documentsToPay.setOrder(new DestinyPrimitive(i + 1));
            documentsToPay.setPaymentDay(settlement.paymentDate());
            // Term days run from the due date to the settlement's payment date when one is
            // recorded, otherwise to foreseeDate, which callers pass as the payment call's
            // document date.
            if (settlement.paymentDate().hasValue()) {
                documentsToPay.setTermDays(new DestinyPrimitive(DateTimeUtils2.getDaysBetween(documentsToPay.dueDate().asDateTime(), documentsToPay.paymentDay().asDateTime())));
            } else {
                documentsToPay.setTermDays(new DestinyPrimitive(DateTimeUtils2.getDaysBetween(documentsToPay.dueDate().asDateTime(), foreseeDate.asDateTime())));
            }
            documentsToPay.setValue(settlement.value());
        }

        return documentsToPay;
    }

    private void generateCall(DestinyUserContext context) {

        DestinyExecutor executor = context.getDataProvider().getExecutor();

        PaymentCall paymentCall = new PaymentCall(null, executor);
    }

    /**
     * Builds one payment call from a customer's interest-note rows, without querying settlements;
     * the documents argument must already be grouped by that customer.
     */
    private HandlerResponse generateForInterestNote(AbstractCommandObject commandObject, DestinyUserContext context, DestinyArray documents) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();

        DestinyPrimitive idCustomer = commandObject.commandData.getPrimitive("id_customer");
        DestinyPrimitive minValue = commandObject.commandData.getPrimitive("min_value");
        DestinyPrimitive days = commandObject.commandData.getPrimitive("ilosc_dni");
        DestinyPrimitive docDate = commandObject.commandData.getPrimitive("doc_date");

        if (!docDate.hasValue()) {
            docDate = new DestinyPrimitive(DateTimeUtils2.today());
        }

        // Nothing is created for a null or empty note list.
        if (documents == null || documents.size() == 0) {
            return null;
        }

        PaymentCall paymentCall = new PaymentCall(null, executor);
        paymentCall.setIdCustomer(idCustomer);
        paymentCall.setNote(commandObject.commandData.getPrimitive("note"));
        paymentCall.setIdOrganization(commandObject.commandData.getPrimitive("id_organization"));
        paymentCall.setIdPaymentCallKind(commandObject.commandData.getPrimitive("id_payment_call_kind"));
        paymentCall.setDocDate(docDate);

        TableDomainDocumentsToPay documentsToPay = new TableDomainDocumentsToPay(null);

        for (int i = 0; i < documents.size(); i++) {
            DestinyMap document = documents.getMap(i);
            documentsToPay.newRow();
            documentsToPay.setDocDate(document.getPrimitive("doc_date"));
            // The document number is the formated_no of the first entry in the note's doc_no
            // array.
            documentsToPay.setDocNumber(document.getArrayParam("doc_no").getMap(0).getPrimitive("formated_no"));
            documentsToPay.setTermDays(document.getPrimitive("interest_pay_term"));
            // Due date is the note's doc_date plus interest_pay_term days, so a term of 7 gives a
            // due date a week after the note date.
            documentsToPay.setDueDate(new DestinyPrimitive(documentsToPay.docDate().asDateTime().plusDays(documentsToPay.termDays().asInt())));
            // The full note value is used as debit remainder, remainder and document value, so the
            // call's value and document value totals come out equal.
            documentsToPay.setLeftToPayDt(document.getPrimitive("value"));
            documentsToPay.setLeftToPay(document.getPrimitive("value"));
            documentsToPay.setOrder(new DestinyPrimitive(i + 1));
            documentsToPay.setValue(document.getPrimitive("value"));
        }

        paymentCall.setDocument(documentsToPay);
        // Unlike generateForCustomer, the bank account comes only from the command parameter, with
        // no fallback to a source document.
        paymentCall.setIdBankAccount(commandObject.commandData.getPrimitive("id_bank_account"));

        addPaymentCallSummary(paymentCall);
        paymentCall.save(context);

        return null;
    }

}
