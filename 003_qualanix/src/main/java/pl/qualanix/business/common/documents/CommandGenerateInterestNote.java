/*
 * Generates interest notes for late payments on customer settlements, one note per customer.
 * execute works out which customers, and optionally which of their settlements, the command
 * targets, then calls generateForCustomer for each one. That method queries qualifying payments
 * and turns late ones into documents-to-pay rows. InterestUtils computes their interest, only rows
 * with non-zero interest are kept, and the note is saved if its total reaches min_value. The saved
 * note's id is then written onto its payments, so later runs of the query skip them.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.domains.TableDomainDocumentsToPay;
import pl.qualanix.business.common.interest.InterestUtils;
import pl.qualanix.business.common.options.InterestNote;
import pl.qualanix.business.common.options.PaymentCall;
import pl.qualanix.business.common.settlement.Payment;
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
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class CommandGenerateInterestNote extends AbstractCommandHandler {

    /**
     * Must stay declared above SQLBegin. Instance fields initialize in textual order, so if this
     * were declared later, SQLBegin's string would embed 0 instead of this value. getCustomersId
     * compares selected rows against the same value.
     */
    private long SYS_OPTION_CUSTOMER = 8589934594L; //TODO: przerobic na odwolanie do cachago (do pobrania z FK nazwy)
    /**
     * Base query that getPayments extends. A payment joins to the settlement it pays directly or
     * through id_settlement_later, so it can yield one row for each. Status 2 rows are excluded,
     * as are payments already tied to a note unless that note has status 2, and payments dated on
     * or before the due date.
     */
    private final String SQLBegin =
            "select p.data,p.checksum,p.id,s.due_date,s.doc_date,s.number, s.id as s_id, s.value as s_value, coalesce (s.repaid_value_dt,0) as repaid_dt " +
            " from payment p " +
            " join settlement s " +
            " on s.id = p.id_settlement " +
            " or s.id = p.id_settlement_later " +
            " left outer join interest_note n " +
            " on p.id_interest_note = n.id " +
            " where p.status <> 2 " +
            " and s.status<>2 " +
            " and ((p.id_interest_note is null)or (n.status=2)) " +
            " and (s.id_sys_option = " + SYS_OPTION_CUSTOMER + ") and (s.value_dt > 0) " +
            " and (p.date > s.due_date) ";

    /**
     * Dispatches on the command name. "generate_interest_note" makes one note for the id_customer
     * already in commandData; any other name works from the current option's selected rows.
     */
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException
    {
        DestinyUserContext context = commandRequest.context;
        WorkContext workContext = commandRequest.getWorkContext();
        DestinyPrimitive commandName = commandObject.commandDef.name();

        if (commandName.asString().equalsIgnoreCase("generate_interest_note")) {
            return this.generateForCustomer(commandObject, context, null);
        } else {
            DestinyPrimitive selectedDocsCheck = commandObject.commandData.getPrimitive("selected_docs");
            // "selected_docs" chooses notes limited to the selected settlements or notes over all
            // of each customer's settlements. hasSettlements tests the same two conditions as
            // getSettlementsId, so the array below is never null.
            if (selectedDocsCheck.asBoolean() && hasSettlements(commandObject, workContext)){ // sprawdzamy czy mamy ustawienie generujemy tylko dla zaznaczonych dokumentów czy dla kontrahentów
                DestinyArray settlementsId = getSettlementsId(commandObject, workContext);

                DestinyMap settlements = SQLUtils.getTableRowWhereIdIn(context, "settlement", settlementsId); //pobieramy wybrane rozliczenia
                // Selected settlements can belong to several customers. For example, settlements 5
                // and 7 of customer 1 and settlement 9 of customer 2 lead to two calls, with [5,
                // 7] and [9].
                Map<DestinyPrimitive, List<DestinyMap>> rows = settlements.groupByField("id_cust_row");
                // grupujemy rozliczenia po klientach (a jest to potrzebne ze wzgledu na to, ze w wybranych moga byc ustawiene rozliczenia wielu kontrahentow)

                for (Map.Entry<DestinyPrimitive, List<DestinyMap>> entry : rows.entrySet()) {
                    DestinyArray customerSettlements = DestinyArray.getNew();
                    for (int i = 0; i < entry.getValue().size(); i++) { // tworzymy tablice id rozliczen przypisanych do danego kontrahenta
                        customerSettlements.add(entry.getValue().get(i).getPrimitive("id"));
                    }
                    // generateForCustomer reads the customer from commandData, so the parameter
                    // must be set before each call. It is left holding the last customer.
                    commandObject.commandData.setParam("id_customer", entry.getKey());
                    this.generateForCustomer(commandObject, context, customerSettlements);
                }
            } else { // generujemy noty odsetkowe dla wybranych kontrahentow
                // Without a settlement selection, each customer's note covers all its qualifying
                // payments, so null is passed as the settlement list.
                List<Long> rows = getCustomersId(commandObject, workContext);
                for (int i = 0; i < rows.size(); i++) {
                    commandObject.commandData.setParam("id_customer", new DestinyPrimitive(rows.get(i)));
                    this.generateForCustomer(commandObject, context, null);
                }
            }
        }
        return null;
    }

    /**
     * On the settlement option, the ids are the command's selected row ids. Otherwise, when the
     * current row carries id_settlement, they are the distinct non-empty id_settlement values of
     * the selected rows, or the current row's value if nothing is selected.
     */
    private DestinyArray getSettlementsId(AbstractCommandObject commandObject, WorkContext workContext){
        if (workContext.getActOption().optionName().asString().equalsIgnoreCase("settlement")){
            DestinyArray ids = DestinyArray.getNew();
            ids.addAll(commandObject.asRowCommand().rowIds);
            return ids;
        } else if(workContext.getActOption().actrow().hasParameter("id_settlement")){
            DestinyArray ids = DestinyArray.getNew();
            if (workContext.getActOption().selectedRow().size() > 0){ // jesli jesteśmy w detailu to w selectedRow mamy zebrane wszystkie zaznaczone i pobieramy z nich id_settlement
                for (int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {
                    if (workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").hasValue() && !ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").asLong())){
                        ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_settlement").asLong());
                    }
                }
            } else {
                ids.add(workContext.getActOption().actrow().getPrimitive("id_settlement").asLong()); // natomiast jesli jestesmy w Payments to actrow zawiera id_settlement bo nie ma zawsze w tablicy selectedRow wpisanego wiersza, ktory jest aktualnie wybrany
            }
            return ids;
        }

        return null;
    }

    private boolean hasSettlements(AbstractCommandObject commandObject, WorkContext workContext){
        return workContext.getActOption().optionName().asString().equalsIgnoreCase("settlement") || workContext.getActOption().actrow().hasParameter("id_settlement"); // zwracamy true jesli jestesmy w detailach Settlement (wtedy mamy w actrow id_settlement) lub w Settlement (wtedy w comandObject.asRowCommand mamy id_row wiersza) lub Payments
    }

    /**
     * Checks options in this order: customer, then a current row carrying id_customer, then
     * settlement. Lists built from selected rows skip empty values and duplicates. With nothing
     * selected, the current row's single value is used. Any other option gives null.
     */
    private List<Long> getCustomersId(AbstractCommandObject commandObject, WorkContext workContext){
        if (workContext.getActOption().optionName().asString().equalsIgnoreCase("customer")) { //sprawdzamy czy jesteśmy na opcji Customer (i wtedy mamy puste actrow)
            return commandObject.asRowCommand().rowIds;
        } else if(workContext.getActOption().actrow().hasParameter("id_customer")){ // w przypadku gdy jestesmy w detailu to jeszcze sprawdzamy czy mamy dodatkowe tabele z zaznaczonymi wierszami (w kazdym z detaili ustawienie zaznaczonych nastepuje w actrow, dodatkowo w Settlements są jeszcze dodatkowo w selectedRow)
            List<Long> ids = new ArrayList<Long>();
            if (workContext.getActOption().selectedRow().size() > 0){ // jesli mamy jakalkolwiek pozycje zaznaczoną w aktualnej liscie to pobieramy wszystkie id_customer z tego (zabezpieczalem sie na null i na duplikaty)
                for (int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {
                    if (workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").hasValue() && !ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").asLong())){
                        ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_customer").asLong());
                    }
                }
            } else {
                ids.add(workContext.getActOption().actrow().getPrimitive("id_customer").asLong()); // natomiast jesli jestesmy w Payments to actrow zawiera id_customer a w tabeli selectedRow nie ma zawsze wpisanego wiersza, ktory jest aktualnie wybrany
            }
            return ids;
        } else if (workContext.getActOption().optionName().asString().equalsIgnoreCase("settlement")){ // sprawdzamy czy jestesmy w Settlements
            List<Long> ids = new ArrayList<Long>();
            if (workContext.getActOption().selectedRow().size() > 0){// bo moglo zostać wybrane kilka id-row tou sklejamy je (dodajemy takze check na id_sys_option czy aby na pewno sa to (z tego co checialem) rozliczenia)
                for (int i = 0; i < workContext.getActOption().selectedRow().size(); i++) {
                    // Only rows of the customer settlement option count. Settlements of other
                    // options in the same list add no customer.
                    if (workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_sys_option").hasValue() && (workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_sys_option").asLong() == this.SYS_OPTION_CUSTOMER) && workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").hasValue() && !ids.contains(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").asLong())){
                        ids.add(workContext.getActOption().selectedRow().getMap(i).getPrimitive("id_cust_row").asLong());
                    }
                }
            } else {
                ids.add(workContext.getActOption().actrow().getPrimitive("id_cust_row").asLong()); // natomiast jesli nic nie zaznaczono to actrow zawiera id_cust_row aktualnie wybranego wiersza
            }
            return ids;
        } // TODO jesli sa jakies inne opcje to mozna je tutaj dopisac

        return null;
    }

    /**
     * Returns null in every case, including when no payment qualifies or the total stays below
     * min_value.
     */
    private HandlerResponse generateForCustomer(AbstractCommandObject commandObject, DestinyUserContext context, DestinyArray settlementsIds) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();

        DestinyPrimitive id_customer    = commandObject.commandData.getPrimitive("id_customer");
        DestinyPrimitive min_value      = commandObject.commandData.getPrimitive("min_value");
        DestinyPrimitive days           = commandObject.commandData.getPrimitive("ilosc_dni");
        DestinyPrimitive id_account_def = commandObject.commandData.getPrimitive("id_account_def");
        DestinyPrimitive doc_date       = commandObject.commandData.getPrimitive("doc_date");
        if (!doc_date.hasValue())
            doc_date = new DestinyPrimitive(DateTimeUtils2.today());

        DestinyArray payments;
        DestinyPrimitive date_from      = commandObject.commandData.getPrimitive("date_from");
        DestinyPrimitive date_to        = commandObject.commandData.getPrimitive("date_to");

        if (settlementsIds != null){ // rozrozniam dwie sytuacje dla danego kontratenta: z wybranymi daymi lub bez
            payments = this.getPayments(id_customer,date_from,date_to,id_account_def,context,settlementsIds);
        } else {
            // An empty array tells getPayments to apply no settlement filter.
            settlementsIds = DestinyArray.getNew();
            payments = this.getPayments(id_customer,date_from,date_to,id_account_def,context,settlementsIds);
        }

        if ( payments.size()==0 )
            return null;

        InterestNote interestNote = new InterestNote(null, executor);

        interestNote.setIdCustomer(id_customer);
        interestNote.getValues().setParam("id_document_type",commandObject.commandData.getPrimitive("id_document_type"));
        interestNote.setIdBankAccount(commandObject.commandData.getPrimitive("id_bank_account"));
        interestNote.setIdOrganization(commandObject.commandData.getPrimitive("id_organization"));
        interestNote.setDocDate(doc_date);
        interestNote.getValues().setParam("id_account_def_select",id_account_def);
        interestNote.setInterestPayTerm(commandObject.commandData.getPrimitive("interest_pay_term"));

        TableDomainDocumentsToPay documentsPayments = this.paymentsAsDocumentsToPay(payments,days,executor);

        // Must run before addInterestNoteSummary, which reads each row's interest.
        InterestUtils.setDocumentsToPayInterest(documentsPayments,new DestinyPrimitive(8589935529L),context);

        interestNote.setDocument(documentsPayments);

        this.addInterestNoteSummary(interestNote);

        // A note below min_value is never saved. Its payments stay unlinked and can be picked up
        // by a later run.
        if (interestNote.value().asDD().lessThan(min_value.asDD()))
            return null;

        // Saving first gives the note the id that gets written onto each payment. document() now
        // holds only the filtered rows, so payments with zero interest stay unlinked.
        interestNote.save(context);
        this.setPaymentIdInterestNote(context,interestNote.id(),interestNote.document());

        return null;
    }

    /**
     * Keeps only rows with non-zero interest, numbers them from 1 and totals their interest at
     * scale 2. Example: rows with interest 0, 3.50 and 1.25 leave two rows ordered 1 and 2, and a
     * note value of 4.75.
     */
    private void addInterestNoteSummary(InterestNote interestNote)
    {
        DestinyDecimal interestSummary = new DestinyDecimal(DestinyDecimal.ZERO);
        interestSummary.setScale(2);
        TableDomainDocumentsToPay documentsToPay = interestNote.document();
        TableDomainDocumentsToPay payedDocuments = new TableDomainDocumentsToPay(DestinyArray.getNew());
        int order = 1;
        for (int i=0; i<documentsToPay.size(); i++)
        {
            // wrap positions the table on row i so that the accessors read that row.
            documentsToPay.wrap(i);
            if ( !documentsToPay.interest().asDD().isEqualZero() )
            {
                documentsToPay.setOrder(new DestinyPrimitive(order++));
                payedDocuments.newRow(documentsToPay.getValues());
                interestSummary = interestSummary.add(documentsToPay.interest().asDD());

            }
        }
        interestNote.setDocument(payedDocuments);
        interestNote.setValue(interestSummary.toPrimitive());
    }

    /**
     * Once linked, payments drop out of SQLBegin's results while the note's status is not 2. Ids
     * that do not load as existing payments are skipped.
     */
    private void setPaymentIdInterestNote(DestinyUserContext context,
                                          DestinyPrimitive idInterestNote,
                                          TableDomainDocumentsToPay payedDocuments) throws DestinyGlobalException {

        for ( int i=0; i<payedDocuments.size(); i++)
        {
            payedDocuments.wrap(i);
            Payment payment = new Payment(null, context.getDataProvider().getExecutor());
            payment.get(payedDocuments.getValues().getPrimitive("id_payment").asLong());
            if (payment.exists()) {
                payment.setIdInterestNote(idInterestNote);
                payment.save(context);
            }
        }
    }

    /**
     * A condition is appended for each parameter that has a value. The settlement list is applied
     * only when non-empty. Rows are ordered by customer, document date, number and payment date.
     */
    private DestinyArray getPayments(DestinyPrimitive idCustomer,
                                     DestinyPrimitive startDate,
                                     DestinyPrimitive endDate,
                                     DestinyPrimitive idAccountDef,
                                     DestinyUserContext context,
                                     DestinyArray settlementsIds) throws DestinyGlobalException
    {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        statement.clear();

        String SQL = SQLBegin;
        if (startDate.hasValue())
            SQL += " and (date >= " + startDate.asSQLString(SQLDataType.DATE) + ") ";
        if (endDate.hasValue())
            SQL += " and (date <= " + endDate.asSQLString(SQLDataType.DATE) + ") ";
        if (idCustomer.hasValue())
            SQL += " and (s.id_cust_row = " + idCustomer.asSQLString(SQLDataType.LONG_NOT_NULL) + ") ";
        if (idAccountDef.hasValue())
            SQL += " and (s.id_account_def = " + idAccountDef.asSQLString(SQLDataType.LONG_NOT_NULL) + ") ";
        if (settlementsIds.size() > 0)
            SQL += " and ( " + settlementsIds.getValuesAsSqlInStringWithoutWhere("s.id") + ") " ;

        SQL += " order by s.id_cust_row, s.doc_date, s.number, p.date ";

        DestinyMap result = statement.executeSelectSQL(SQL,"id");
        return result.getValuesAsArray();
    }

    /**
     * Keeps payments made more than days days after the due date. Example: a due date on the 10th
     * with days 3 gives a threshold of the 12th. A payment on the 13th is kept, but one on the
     * 12th is not, because isBefore is strict. With days 1 this matches the query's own date
     * condition.
     */
    private TableDomainDocumentsToPay paymentsAsDocumentsToPay(DestinyArray payments,
                                                               DestinyPrimitive days,
                                                               DestinyExecutor executor) throws DestinyGlobalException
    {
        TableDomainDocumentsToPay documentsToPay = new TableDomainDocumentsToPay(null);

        for (int i=0; i<payments.size(); i++)
        {
            DestinyMap payment = payments.getMap(i);
            if ( payment.getPrimitive("due_date").asDateTime().plusDays(days.asInt()-1).isBefore(payment.getPrimitive("date").asDateTime()) )
            {
                documentsToPay.newRow();
                documentsToPay.setDocDate(payment.getPrimitive("doc_date"));
                documentsToPay.setDocNumber(payment.getPrimitive("number"));
                documentsToPay.setDueDate(payment.getPrimitive("due_date"));
                // The amount left is the settlement value minus repaid_dt, which the query turns
                // into 0 when null.
                documentsToPay.setLeftToPayDt(payment.getPrimitive("s_value").asDD()
                        .subtract(payment.getPrimitive("repaid_dt").asDD()).toPrimitive());
                documentsToPay.setLeftToPay(documentsToPay.leftToPayDt());
                documentsToPay.setPaymentDay(payment.getPrimitive("date"));
                // When the row's settlement is the payment's direct one, value applies. Otherwise
                // the row came through id_settlement_later and value_later applies.
                if(payment.getPrimitive("id_settlement").asLong() == payment.getPrimitive("s_id").asLong()) {
                    documentsToPay.setPayment(payment.getPrimitive("value"));
                } else {
                    documentsToPay.setPayment(payment.getPrimitive("value_later"));
                }
                documentsToPay.setValue(payment.getPrimitive("s_value"));
                // id_payment is kept on the row so that setPaymentIdInterestNote can load the
                // payment after saving.
                documentsToPay.getValues().setParam("id_payment",payment.getPrimitive("id"));

            }
        }

        return documentsToPay;
    }

    private void generateCall(DestinyUserContext context) {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        new PaymentCall(null, executor);
    }

}
