/*
 * Validates a cash-document position held in an EditControl and reports problems as field errors
 * or warnings rather than by throwing. run unpacks the edit and user context and calls
 * validateMoneyPos. That method wraps the edit's data in a MoneyPos that every later check reads
 * from. It first checks the required customer and worker. When the document type is a settlement
 * type, it also checks the income or outcome against the payments and checks left_to_settle. It
 * then checks the date range and requires a description when there are no payments; each check
 * runs regardless of errors added by earlier ones.
 */
package pl.qualanix.business.ruby.functions;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateMoneyPos implements RubyFunction {

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {

        // objects[0] must be the EditControl and objects[1] the DestinyUserContext, or the casts
        // fail; the result is always null because findings are written onto the edit's fields.
        validateMoneyPos((EditControl) objects[0], (DestinyUserContext) objects[1]);

        return null;
    }

    /**
     * Sprawdzenie, czy suma rozliczen nie przekracza kwoty przychodu/rozchodu
     */
    private void validateIncome(MoneyPos moneyPos, EditControl edit, DestinyUserContext ctx) throws DestinyGlobalException {

        // The total of all payments is compared against the income amount for an income position
        // and against the outcome amount otherwise.
        DestinyDecimal positionsSum = moneyPos.allPaymentsSum(ctx.manager);
        boolean isIncome = moneyPos.isIncome();
        DestinyDecimal value = isIncome ? moneyPos.income().asDD() : moneyPos.outcome().asDD();

        // A negative amount skips the check, so an outcome of -50 with payments of 30 gives no
        // error; zero is still checked, so a value of 0 with payments of 10 is flagged.
        if(value.lessThan(DestinyDecimal.ZERO)) {
            return;
        }
        // Equality is allowed: payments of 100 against an income of 100 pass, while payments of
        // 100.01 add the error.
        if (positionsSum.biggerThan(value)) {
            if (isIncome) {
                edit.field("income").error("Wartość przychodu jest mniejsza od sum spłat.");
            } else {
                edit.field("outcome").error("Wartość rozchodu jest mniejsza od sumy spłat.");
            }
        }
    }

    /**
     * Sprawdzenie czy data jest z odpowiedniego zakresu (data z raportu/wyciągu)
     */
    private void validateDate(EditControl edit, MoneyPos moneyPos) throws DestinyGlobalException {

        if (moneyPos.date().hasValue()) {
            DateTime dateTime = moneyPos.date().asDateTime();
            MoneyDoc moneyDoc = moneyPos.moneyDoc();

            // A missing or empty MoneyDoc skips the range check, so the date is accepted as
            // entered.
            if (moneyDoc != null && moneyDoc.hasValues()) {

                // isAfter and isBefore are strict, so both report bounds are inclusive; a date
                // outside them gets an error and is also reset to the nearer bound, so after
                // dateTo it becomes dateTo.
                if (dateTime.isAfter(moneyDoc.dateTo().asDateTime())) {
                    edit.field("date").error("nie może być późniejsza od daty zakończenia raportu/wyciągu");
                    edit.field("date").value(moneyDoc.dateTo());
                } else if (dateTime.isBefore(moneyDoc.dateFrom().asDateTime())) {
                    edit.field("date").error("nie może być wcześniejsza od daty ropoczęcia raportu/wyciągu");
                    edit.field("date").value(moneyDoc.dateFrom());
                }
            }
        }
    }

    /**
     * Sprawdzenie rozliczenia dokumentu kasowego
     */
    protected void validateMoneyPos(EditControl edit, DestinyUserContext ctx)
            throws DestinyGlobalException {
        // The MoneyPos reads the edit's current data through the executor, so the checks see
        // unsaved values.
        MoneyPos moneyPos = new MoneyPos(edit.getData(), ctx.getDataProvider()
                .getExecutor());

        validateCustomer(moneyPos, edit, ctx);

        // Income and left-to-settle checks apply only when the document type's settlement flag is
        // true; the date and description checks below run for every type.
        if (moneyPos.documentType().settlement().asBoolean()) {
            validateIncome(moneyPos, edit, ctx);
            validateLeftToSettle(edit, moneyPos, ctx);
        }
        validateDate(edit, moneyPos);

        // The description rule is independent of the settlement flag: any position with an empty
        // payments list must carry a description.
        if (moneyPos.getPayments(ctx.getDataProvider().getManager()).isEmpty()) {
            if (!moneyPos.description().hasValue()) {
                edit.field("description").error("W przypadku braku spłat należy podać opis.");
            }
        }
    }

    /**
     * Checks two independent requirements: a customer for the document types accepted by
     * customerNeeded, and a worker when the type's settlement-customer option id is 8589934625L.
     * Both errors can be added together.
     */
    private void validateCustomer(MoneyPos moneyPos, EditControl edit, DestinyUserContext ctx) throws DestinyGlobalException {

        if (customerNeeded(moneyPos.idDocumentType().asLong()) && !moneyPos.idCustomer().hasValue()) {
            edit.field("id_customer").error("Kontrahent jest wymagany");
        }
        if (moneyPos.documentType().idSysOptionSettlementCustomer().asLong() == 8589934625L
                && !moneyPos.idWorker().hasValue()) {
            edit.field("id_worker").error("Pracownik jest wymagany");
        }
    }

    /**
     * Returns true only for the four listed document type ids; any other id, including 0 for an
     * empty value, returns false.
     */
    private boolean customerNeeded(long idDocumentType) {
        if (idDocumentType == 8589934661L) {
            return true;
        } else if (idDocumentType == 8589934668L) {
            return true;
        } else if (idDocumentType == 8589934649L) {
            return true;
        } else if (idDocumentType == 8589934655L) {
            return true;
        }

        return false;
    }

    /**
     * Jesli jest ustawione "left_to_settle", ostrzegam, gdy sa dokumenty,
     * z ktorymi mozna te kwote rozliczyc
     */
    private void validateLeftToSettle(EditControl edit, MoneyPos moneyPos, DestinyUserContext ctx) throws DestinyGlobalException {

        // Without a left_to_settle value there is nothing to warn about, so no settlement tables
        // are read.
        if(!edit.field("left_to_settle").value().hasValue()){
            return;
        }

        // Same-currency documents are checked first, and the early return means at most one
        // warning is issued; foreign-currency documents are consulted only when none of the first
        // kind can be paid.
        if (isAnyToPay(moneyPos.settlementsToPay())) {
            edit.field("left_to_settle").warning("kwota " + moneyPos.leftToSettle().formatCurrency(2) + " jest możliwa do rozliczenia - są dokumenty z którymi można powyższą kwotę rozliczyć.");
            return;
        }

        if (isAnyToPay(moneyPos.settlementsToPayForeign())) {
            edit.field("left_to_settle").warning("kwota " + moneyPos.leftToSettle().formatCurrency(2) + " jest możliwa do rozliczenia - są dokumenty w innej walucie z którymi można powyższą kwotę rozliczyć.");
        }
    }

    /**
     * Returns true at the first row whose left amount exceeds its payment, for example left 200
     * and payment 150; a row with left 100 and payment 100 does not count, and an empty table
     * returns false.
     */
    private boolean isAnyToPay(TableDomainSettlementsToPay settlementsToPay) {

        for(int i=0;i<settlementsToPay.size();i++){
            // wrap(i) positions the table on row i, so left() and payment() below read that row's
            // values.
            settlementsToPay.wrap(i);

            if(settlementsToPay.left().asDD().biggerThan(settlementsToPay.payment().asDD())){
                return true;
            }
        }
        return false;
    }
}
