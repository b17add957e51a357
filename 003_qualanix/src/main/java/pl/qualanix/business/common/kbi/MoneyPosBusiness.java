/*
 * Runs the business rules around saving a MoneyPos. It blocks changes when the linked money
 * document's decree is booked. It keeps the MoneyState totals of the parent money document in step
 * with the position's income and outcome, and it maintains the settlement and payment rows derived
 * from the position. runFirst takes the settlements-to-pay tables into fields during the
 * before-insert and before-update phases, clears them on the record, and turns them into Payment
 * rows after the write, so this instance must see the before phase of a request ahead of its after
 * phase. On deletion the old stored record is used throughout, and payments are removed ahead of
 * the position's settlement.
 */
package pl.qualanix.business.common.kbi;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.domains.TableDomainMoneyPayments;
import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.ExtBankAccount;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.business.common.settlement.SettlementManager;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class MoneyPosBusiness extends DestinyBusinessObject {

    /**
     * Settlements-to-pay table taken from the record in BEFORE_INSERT or BEFORE_UPDATE. It is read
     * again by decideAboutAccountDef and, in the after phase, to create payments. It stays null
     * until a before phase has run on this instance.
     */
    private TableDomainSettlementsToPay settlementsToPay;
    /**
     * Foreign-currency counterpart of settlementsToPay, captured in the same step and read only by
     * insertForeignMoneyPosPayments.
     */
    private TableDomainSettlementsToPay settlementsToPayForeign;


    /**
     * Builds the position from the old stored record on deletion and from the statement data
     * otherwise. It then handles commit numbering, customer account registration before an update,
     * and the MoneyState totals in the three before phases.
     */
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

        MoneyPos moneyPos;
        if (request.type.equals(HandlerRequestConst.Type.DELETE)) {
            // A deleted row has no new data, so the old record supplies the values that must leave
            // the totals.
            moneyPos = new MoneyPos(request.optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
        } else {
            moneyPos = new MoneyPos(request.optionData.getStatementData(), request.context.getDataProvider().getExecutor());
        }

       switch (request.type){
            case COMMIT:
                NumerationBusiness numerationBusiness = new NumerationBusiness(moneyPos);
                numerationBusiness.run(request);
                // If numbering set the numeration_changed business parameter, the position is
                // reloaded from its stored record and its settlement is rebuilt, so the settlement
                // matches the renumbered row.
                if(request.optionData.getBusinessParams().hasParameter("numeration_changed")){
                    moneyPos = new MoneyPos(request.optionData.old(request.getExecutor()), request.context.getDataProvider().getExecutor());
                    updateMoneyPosSettlement(moneyPos, request.context);
                }
                break;
        }
        switch (request.processingState) {

            case BEFORE_UPDATE:
                // Runs only on update, where an earlier record exists whose empty customer can be
                // compared with the new one.
                checkCustomerAccount(request);
                break;
        }

        switch (request.processingState) {


            case BEFORE_UPDATE:
            case BEFORE_INSERT:
            case BEFORE_DELETE:
                // Totals are not adjusted when the parent money document is marked deleted.
                if (!moneyPos.moneyDoc().statusDeleted()) {
                    MoneyPos oldMoneyPos = new MoneyPos(request.optionData.old(request.context.getDataProvider().getExecutor()), request.context.getDataProvider().getExecutor());
                    // Counts as a move between money documents only when the old record has a
                    // positive document id that differs from the new one. An old record without a
                    // positive id is not a move and takes the delta path.
                    Boolean moneyDocChanged = (oldMoneyPos.idMoneyDoc().asLong() > 0L) && (oldMoneyPos.idMoneyDoc().asLong() != moneyPos.idMoneyDoc().asLong());
                    MoneyState moneyState = new MoneyState(null, request.context.getDataProvider().getExecutor());

                    // Loads the state of the current money document. If none is found, exists() is
                    // false and getChangedValues falls back to the full position values.
                    moneyState.getFirstByField("id_money_doc", moneyPos.idMoneyDoc());
                    ChangedValues changedValues = getChangedValues(request, moneyPos, moneyState);

                    // On a move the whole position is added to the new document's state, and the
                    // old state loses the old values further down. For example, moving a 200
                    // income from document A to B raises B's income by 200 and lowers A's by 200.
                    if (moneyDocChanged) {
                        moneyState.setIncome(moneyState.income().asDD().add(moneyPos.income().asDD()).toPrimitive());
                        moneyState.setIncomePln(moneyState.incomePln().asDD().add(moneyPos.incomePln().asDD()).toPrimitive());

                        moneyState.setOutcome(moneyState.outcome().asDD().add(moneyPos.outcome().asDD()).toPrimitive());
                        moneyState.setOutcomePln(moneyState.outcomePln().asDD().add(moneyPos.outcomePln().asDD()).toPrimitive());
                    } else {
                        // Otherwise only the difference is applied. For example, editing income
                        // from 100 to 150 adds 50 to a state income of 1000, giving 1050.
                        if (changedValues.valuesChanged()) {
                            moneyState.setIncome(moneyState.income().asDD().add(changedValues.income).toPrimitive());
                            moneyState.setIncomePln(moneyState.incomePln().asDD().add(changedValues.incomePLN).toPrimitive());

                            moneyState.setOutcome(moneyState.outcome().asDD().add(changedValues.outcome).toPrimitive());
                            moneyState.setOutcomePln(moneyState.outcomePln().asDD().add(changedValues.outcomePLN).toPrimitive());
                        }
                    }

                    // The write is skipped when all four deltas are zero and the document did not
                    // change, so edits that leave the amounts untouched cost no save.
                    if (changedValues.valuesChanged() || moneyDocChanged) {
                        moneyState.save(request.context);
                    }

                    if (moneyDocChanged) {
                        // The old document's state is loaded separately and reduced by the old
                        // record's values, so a move does not count the position twice.
                        MoneyState moneyStateOld = new MoneyState(null, request.context.getDataProvider().getExecutor());
                        moneyStateOld.getFirstByField("id_money_doc", oldMoneyPos.idMoneyDoc());
                        moneyStateOld.setIncome(moneyStateOld.income().asDD().subtract(oldMoneyPos.income().asDD()).toPrimitive());
                        moneyStateOld.setIncomePln(moneyStateOld.incomePln().asDD().subtract(oldMoneyPos.incomePln().asDD()).toPrimitive());
                        moneyStateOld.setOutcome(moneyStateOld.outcome().asDD().subtract(oldMoneyPos.outcome().asDD()).toPrimitive());
                        moneyStateOld.setOutcomePln(moneyStateOld.outcomePln().asDD().subtract(oldMoneyPos.outcomePln().asDD()).toPrimitive());
                        moneyStateOld.save(request.context);
                    }

                }

                break;
        }
    }

    /**
     * Compares the record being saved with its stored version to spot a customer being set for the
     * first time.
     */
    private void checkCustomerAccount(HandlerRequest request) throws DestinyGlobalException {
        DestinyExecutor executor = request.context.getDataProvider().getExecutor();
        DestinyMap oldOptionData = request.optionData.old(executor);
        MoneyPos actMoneyPos = new MoneyPos(request.optionData.getOptionData(), executor);
        MoneyPos moneyPosOld = new MoneyPos(oldOptionData, executor);

        // All three must hold: the stored record had no customer row, the new one has one, and
        // impBankOutNo has a value. Otherwise nothing is registered.
        if ((!moneyPosOld.idCustRow().hasValue()) && (actMoneyPos.idCustRow().hasValue()) && (actMoneyPos.impBankOutNo().hasValue())) {

            // Register the imported account number for the customer when no customer owns it yet
            DestinyPrimitive idCustomer = ExtBankAccount.getCustomerIdByAccNo(actMoneyPos.impBankOutNo(), executor);
            if (!idCustomer.hasValue()) {
                // The new account row is linked to the position's idCustomer and tagged with the
                // Customer option id.
                ExtBankAccount extBankAccount = new ExtBankAccount(null, executor);

                extBankAccount.setAccountNo(actMoneyPos.impBankOutNo());
                extBankAccount.setIdRow(actMoneyPos.idCustomer());
                extBankAccount.setIdSysOption(new DestinyPrimitive(Customer.ID));
                extBankAccount.save(request.context);
            }
        }
    }

    /**
     * Returns four signed amounts to add to the loaded MoneyState. They are the full new values,
     * new minus old, or the negated old values, depending on the request type.
     */
    private ChangedValues getChangedValues(HandlerRequest request, MoneyPos moneyPos, MoneyState moneyState) throws DestinyGlobalException {
        ChangedValues changedValues = new ChangedValues();

        // Insert takes the full values. This branch also wins for any request type when no state
        // row was found, so a new state starts from this position's amounts.
        if (request.type.equals(HandlerRequestConst.Type.INSERT) || !moneyState.exists()) {
            changedValues.income = moneyPos.income().asDD();
            changedValues.incomePLN = moneyPos.incomePln().asDD();
            changedValues.outcome = moneyPos.outcome().asDD();
            changedValues.outcomePLN = moneyPos.outcomePln().asDD();
        } else if (request.type.equals(HandlerRequestConst.Type.UPDATE)) {
            MoneyPos oldMoneyPos = new MoneyPos(request.optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
            // With no stored record to diff against, the zero deltas are returned, and runAlways
            // then saves nothing unless the document changed.
            if (!oldMoneyPos.exists()) {
                return changedValues;
            }
            changedValues.income = moneyPos.income().asDD().subtract(oldMoneyPos.income().asDD());
            changedValues.incomePLN = moneyPos.incomePln().asDD().subtract(oldMoneyPos.incomePln().asDD());
            changedValues.outcome = moneyPos.outcome().asDD().subtract(oldMoneyPos.outcome().asDD());
            changedValues.outcomePLN = moneyPos.outcomePln().asDD().subtract(oldMoneyPos.outcomePln().asDD());
        } else if (request.type.equals(HandlerRequestConst.Type.DELETE)) {
            MoneyPos oldMoneyPos = new MoneyPos(request.optionData.old(request.context.manager), request.context.getDataProvider().getExecutor());
            // Deletion negates the old amounts. For example, an outcome of 80 yields -80, which
            // runAlways adds to the state outcome.
            changedValues.income = oldMoneyPos.income().asDD().negate();
            changedValues.incomePLN = oldMoneyPos.incomePln().asDD().negate();
            changedValues.outcome = oldMoneyPos.outcome().asDD().negate();
            changedValues.outcomePLN = oldMoneyPos.outcomePln().asDD().negate();
        }
        // Any other request type leaves all four deltas at zero.
        return changedValues;
    }


    /**
     * Carries the signed amounts to add to a MoneyState, each starting at zero.
     */
    class ChangedValues {
        public DestinyDecimal
                income = DestinyDecimal.ZERO,
                incomePLN = DestinyDecimal.ZERO,
                outcome = DestinyDecimal.ZERO,
                outcomePLN = DestinyDecimal.ZERO;

        /**
         * True when any of the four amounts is non-zero. runAlways uses it to decide whether to
         * apply and save.
         */
        public Boolean valuesChanged() {
            return  !income.isEqual(0) ||
                    !incomePLN.isEqual(0) ||
                    !outcome.isEqual(0) ||
                    !outcomePLN.isEqual(0);
        }
    }


    /**
     * Creates one Payment for each row with a non-zero payment. Each payment ties the paid
     * settlement to this position's own settlement as the later settlement and carries the
     * position's formatted document number.
     */
    private void insertMoneyPosPayments(MoneyPos moneyPos, TableDomainSettlementsToPay settlementsToPay, DestinyUserContext context) throws DestinyGlobalException {
        Payment payment;


        for (int i = 0; i < settlementsToPay.size(); ++i) {
            settlementsToPay.wrap(i);
            if (!settlementsToPay.payment().asDD().isEqualZero()) {
                payment = new Payment(null, context.getDataProvider().getExecutor());
                payment.setIdSettlement(settlementsToPay.idSettlement());

                payment.setIdSettlementLater(moneyPos.getSettlement(context.manager).id());
                payment.setOpenMonthPaymentDate(context, moneyPos.date(), settlementsToPay.getSettlement(context.getDataProvider().getExecutor()), settlementsToPay.paymentDate());
                payment.setDocNo(moneyPos.getNumeration().getFormattedNo());
                // The payment type follows the money type of the money document's bank account:
                // one specific money type id gets its own payment type, and any other gets the
                // second id.
                if (moneyPos.moneyDoc().bankAccount().idMoneyType().asLong() == 8589934974L) {
                    payment.setIdPaymentType(new DestinyPrimitive(Long.valueOf(8589934623L)));
                } else {
                    payment.setIdPaymentType(new DestinyPrimitive(Long.valueOf(8589934622L)));
                }

                // The exchange rate is copied from the position only for non-PLN payments.
                if (!payment.currency().isPLN()) {
                    payment.setExchRate(moneyPos.exchRate());
                }
                payment.setValue(settlementsToPay.payment());
                payment.setNetOnly(settlementsToPay.netOnly());
                payment.setNote(settlementsToPay.note());

                payment.save(context);
            }
        }
    }

    /**
     * Same loop for the foreign-currency table, but a row qualifies when either payment or
     * paymentLater is non-zero. Both values are stored and the payment is flagged as
     * multiple-currency. No payment type or exchange rate is set here.
     */
    private void insertForeignMoneyPosPayments(MoneyPos moneyPos, TableDomainSettlementsToPay settlementsToPay, DestinyUserContext context) throws DestinyGlobalException {
        Payment payment;


        for (int i = 0; i < settlementsToPay.size(); ++i) {
            settlementsToPay.wrap(i);
            if (!settlementsToPay.payment().asDD().isEqualZero() || !settlementsToPay.paymentLater().asDD().isEqualZero()) {
                payment = new Payment(null, context.getDataProvider().getExecutor());
                payment.setIdSettlement(settlementsToPay.idSettlement());

                payment.setIdSettlementLater(moneyPos.getSettlement(context.manager).id());
                payment.setOpenMonthPaymentDate(context, moneyPos.date(), settlementsToPay.getSettlement(context.getDataProvider().getExecutor()), settlementsToPay.paymentDate());
                payment.setDocNo(moneyPos.getNumeration().getFormattedNo());

                payment.setValue(settlementsToPay.payment());
                payment.setValueLater(settlementsToPay.paymentLater());
                payment.setMultipleCurrency(new DestinyPrimitive(Boolean.TRUE));
                payment.setNetOnly(settlementsToPay.netOnly());
                payment.setNote(settlementsToPay.note());

                payment.save(context);
            }
        }
    }

    /**
     * Deletes each payment that getPayments returns for this position. runFirst calls it before
     * deleting the settlement those payments point to.
     */
    private void deleteMoneyPosPayments(MoneyPos moneyPos, DestinyUserContext context) throws DestinyGlobalException {
        List<Payment> payments = moneyPos.getPayments(context.manager);
        for (Payment p : payments) {
            p.delete(context);
        }
    }

    /**
     * Gathers settlement ids from the position's existing payments and from the captured rows with
     * a non-zero payment, then loads those settlements. It returns the account definition of the
     * first one returned, or an empty primitive when none are found. It needs the settlementsToPay
     * field to be set, which its caller checks.
     */
    private DestinyPrimitive decideAboutAccountDef(MoneyPos moneyPos, DestinyUserContext context) throws DestinyGlobalException {
        // A set, so a settlement reached through both sources is loaded once.
        Set<Long> settlementIds = new HashSet<Long>();
        TableDomainMoneyPayments payments = moneyPos.payments();
        for (int i = 0; i < payments.size(); ++i) {
            payments.wrap(i);
            settlementIds.add(payments.idSettlement().asLong());
        }
        // Reads the captured field rather than the table on the record, which runFirst has already
        // emptied by the time this is called.
        TableDomainSettlementsToPay settlementsToPay = this.settlementsToPay;
        for (int i = 0; i < settlementsToPay.size(); ++i) {
            settlementsToPay.wrap(i);
            if (!settlementsToPay.payment().asDD().isEqualZero()) {
                settlementIds.add(settlementsToPay.idSettlement().asLong());
            }
        }

        List<Settlement> settlements = new DestinyOptionFactory(Settlement.class).getByIdsAsList(settlementIds, context.getDataProvider().getExecutor());
        if (settlements.size() > 0) {

            DestinyPrimitive idAccountDef = settlements.get(0).idAccountDef();
            int i = 1;
            while (i < settlements.size() && idAccountDef.asLong() == settlements.get(i).idAccountDef().asLong()) {
                ++i;
            }

            return idAccountDef;
        } else {
            return new DestinyPrimitive("");
        }
    }

    /**
     * Builds a SettlementObject from the position and passes it to SettlementManager.update, keyed
     * by the position's option id and row id. The returned settlement is the one that new payments
     * reference.
     */
    private Settlement updateMoneyPosSettlement(MoneyPos moneyPos, DestinyUserContext context) throws DestinyGlobalException {
        SettlementObject settlementObject = new SettlementObject();
        settlementObject.fromMoneyPos(moneyPos, new DestinyPrimitive(""), context);
        return SettlementManager.update(moneyPos.getOptionId(context.manager), moneyPos.id(), context, settlementObject);
    }

    /**
     * Guards against booked decrees. It then moves the settlements-to-pay tables off the record
     * before the write and turns them into payments after it. On deletion it removes payments and
     * the settlement and runs numbering.
     */
    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        MoneyPos moneyPos;
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        if (request.type.equals(HandlerRequestConst.Type.DELETE)) {
            moneyPos = new MoneyPos(optionData.old(context.manager), context.getDataProvider().getExecutor());
        } else {
            moneyPos = new MoneyPos(optionData.getOptionData(), context.getDataProvider().getExecutor());
        }


		/*Blokada usuwania i edycji gdy zaksiegowane-------------------------------------------------------*/
        if (SysConfigCompanyBiz.isFullAccounting(moneyPos.date(), context.getDataProvider().getExecutor())) {
            // Under full accounting for the position's date, any insert, update or delete is
            // rejected with a user message when the money document's decree exists and is booked.
            switch (request.processingState) {
                case BEFORE_UPDATE:
                case BEFORE_INSERT:
                case BEFORE_DELETE:
                    DecreeDoc moneyDocDecree = DecreeDoc.getByOption(moneyPos.moneyDoc(), context);
                    if (moneyDocDecree.exists() && moneyDocDecree.isBooked()) {
                        pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Nie można poprawić dokumentu gdyż powiązany z nim dekret posiada status <b>Zaksięgowany</b>.");
                        error.setUserMessage("Nie można poprawić dokumentu gdyż powiązany z nim dekret posiada status <b>Zaksięgowany</b>.");
                        throw new DestinyGlobalException(error);
                    }
                    break;
            }
        }
        switch (request.processingState) {
            case BEFORE_UPDATE:
            case BEFORE_INSERT:

                // The tables are kept in fields and replaced with empty ones on the record, so the
                // row is written without them while the after phase can still build payments from
                // the captured rows.
                settlementsToPay = moneyPos.settlementsToPay();
                settlementsToPayForeign = moneyPos.settlementsToPayForeign();
                moneyPos.setSettlementsToPay(new TableDomainSettlementsToPay(null));
                moneyPos.setSettlementsToPayForeign(new TableDomainSettlementsToPay(null));
                // A position that arrives from a message and already has an import state is moved
                // to one fixed import state id.
                if (moneyPos.idImportState().hasValue() && request.fromMessage) {
                    moneyPos.setIdImportState(new DestinyPrimitive(Long.valueOf(8589935435L)));
                }
                // The settlement account definition is derived only when the record has none.
                if (!moneyPos.idAccountDefSett().hasValue() && this.settlementsToPay != null) {
                    moneyPos.setIdAccountDefSett(decideAboutAccountDef(moneyPos, request.context));
                }
                // Runs after the record was changed above, so the prepared statement data reflects
                // the emptied tables and the new ids.
                request.optionData.prepareStatementData();
                break;

            case AFTER_INSERT:
            case AFTER_UPDATE:

                // The settlement is updated and kept on moneyPos before the payments are created,
                // because each payment links to the position's settlement as its later settlement.
                moneyPos.settlement = updateMoneyPosSettlement(moneyPos, context);
                insertMoneyPosPayments(moneyPos, this.settlementsToPay, context);
                insertForeignMoneyPosPayments(moneyPos, this.settlementsToPayForeign, context);
                // Under full accounting, an existing decree of the money document is set to a
                // fixed decree state id after the payments are written.
                if(SysConfigCompanyBiz.isFullAccounting(moneyPos.date(), context.getDataProvider().getExecutor())) {
                    DecreeDoc moneyDocDecree = DecreeDoc.getByOption(moneyPos.moneyDoc(), context);
                    if (moneyDocDecree.exists()) {
                        moneyDocDecree.setIdDecreeState(new DestinyPrimitive(Long.valueOf(8589935194L)));
                        moneyDocDecree.update(context);
                    }
                }

                break;

            case AFTER_DELETE:
                Settlement moneyPosSettlement = moneyPos.getSettlement(context.manager);
                // Payments go first because each was saved with this settlement as its later
                // settlement. When the old record has no values, nothing is deleted.
                if (moneyPos.hasValues()) {
                    deleteMoneyPosPayments(moneyPos, context);
                    moneyPosSettlement.delete(context);
                }

                // Numbering runs for every delete, whether or not the record had values.
                NumerationBusiness numerationBusiness = new NumerationBusiness(moneyPos);
                numerationBusiness.run(request);


                break;

        }
    }

    /**
     * The last phase does nothing for money positions.
     */
    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
    }
}
