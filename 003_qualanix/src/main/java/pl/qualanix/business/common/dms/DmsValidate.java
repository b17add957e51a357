/*
 * Checks a DMS document form when run as a RubyFunction: run unpacks the edit control and user
 * context, and validateDmsDocument first runs the duplicate checks in validateUnique through
 * DMSUtils, then compares the form's dates, total and payment fields. Every finding is attached to
 * a form field as an error or warning instead of being thrown. Only the duplicate check raises
 * errors. Field values are read but never changed.
 */
package pl.qualanix.business.common.dms;

import pl.qualanix.business.common.dms.options.DmsDocument;
import pl.qualanix.business.ruby.functions.FunctionDaysBetweenDates;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class DmsValidate implements RubyFunction {

    /**
     * Uses the customer, document date and document number from dmsDoc, plus the row's idSysRow,
     * as the key. An exact duplicate puts the same error on all three key fields so each of them
     * shows it. The looser isAnotherDoc check runs only when the exact check passes, so a document
     * gets either the three errors or the single warning on doc_number, never both.
     */
    private void validateUnique(
        EditControl editControl, DmsDocument dmsDoc, DestinyUserContext context
                                    )
            throws DestinyGlobalException {
        if (!DMSUtils
                .isUniqueDoc(
                        context, editControl.idSysRow(), dmsDoc.idCustomer(), dmsDoc.docDate(),
                        dmsDoc.docNumber()
                            )) {
            editControl.field("doc_date").error("Dokument o tym numerze i dacie od tego kontrahenta już istnieje.");
            editControl.field("doc_number").error("Dokument o tym numerze i dacie od tego kontrahenta już istnieje.");
            editControl.field("id_customer").error("Dokument o tym numerze i dacie od tego kontrahenta już istnieje.");
        } else {
            if (DMSUtils
                    .isAnotherDoc(
                            context, editControl.idSysRow(), dmsDoc.idCustomer(), dmsDoc.docDate(),
                            dmsDoc.docNumber()
                                 )) {
                editControl.field("doc_number")
                           .warning("W zakresie +- roku dokument o tym numerze od tego kontrahenta już istnieje.");
            }
        }
    }

    protected void validateDmsDocument(EditControl editControl, DestinyUserContext context) throws DestinyGlobalException {
        // The wrapper is used only to read the uniqueness keys; the date checks below read their
        // values straight from the edit control's fields.
        DmsDocument dmsDoc = new DmsDocument(editControl.getData(), context.getDataProvider().getExecutor());
        validateUnique(editControl, dmsDoc, context);
        DestinyPrimitive dateReg = editControl.field("date_reg").value();
        DestinyPrimitive docDate = editControl.field("doc_date").value();
        DestinyPrimitive saleDate = editControl.field("sale_date").value();
        DestinyPrimitive dueDate = editControl.field("due_date").value();
        DestinyPrimitive inflowDate = editControl.field("inflow_date").value();

        // Each pair of checks tests one day difference against a window. Here a result of 31 gives
        // the first warning, -1 gives the second, and any value from 0 to 30 gives none.
        if (FunctionDaysBetweenDates.getDaysBetweenDates(docDate, dateReg) > 30) {
            editControl.field("doc_date").warning("Uwaga! Data dokumentu jest ponad 30 dni wcześniejsza niż data rejestracji.<br>");
        }
        if (FunctionDaysBetweenDates.getDaysBetweenDates(docDate, dateReg) < 0) {
            editControl.field("doc_date").warning("Uwaga! Data dokumentu jest późniejsza niż data rejestracji.<br>");
        }
        // For inflow_date the window is -30 to 0: a result of 1 or -31 warns, and -10 does not.
        if (FunctionDaysBetweenDates.getDaysBetweenDates(inflowDate, docDate) > 0) {
            editControl.field("inflow_date").warning("Uwaga! Data wpływu jest wcześniejsza niż data dokumentu.<br>");
        }
        if (FunctionDaysBetweenDates.getDaysBetweenDates(inflowDate, docDate) < -30) {
            editControl.field("inflow_date").warning("Uwaga! Data wpływu jest ponad 30 dni późniejsza niż data dokumentu.<br>");
        }
        // The due-date window is 0 to 90, so a result of 91 or -1 warns.
        if (FunctionDaysBetweenDates.getDaysBetweenDates(docDate, dueDate) > 90) {
            editControl.field("due_date").warning("Uwaga! Termin płatności jest powyżej 90 dni.<br>");
        }
        if (FunctionDaysBetweenDates.getDaysBetweenDates(docDate, dueDate) < 0) {
            editControl.field("due_date").warning("Uwaga! Termin płatności jest ujemny.<br>");
        }
        // Same window as inflow_date, from -30 to 0.
        if (FunctionDaysBetweenDates.getDaysBetweenDates(docDate, saleDate) > 0) {
            editControl.field("sale_date").warning("Uwaga! Data dostawy jest późniejsza niż data dokumentu.<br>");
        }
        if (FunctionDaysBetweenDates.getDaysBetweenDates(docDate, saleDate) < -30) {
            editControl.field("sale_date").warning("Uwaga! Data dostawy jest 30 dni wcześniejsza niż data dokuementu.<br>");
        }
        if (!editControl.field("tot_value").value().hasValue()) {
            editControl.field("tot_value").warning("Uwaga! Wartość dokumentu wynosi 0.<br>");
        }

        // payment way "bank transfer" without a bank account
        if (editControl.field("id_sys_const_list-payment_way").value().asLong() == 8589934623L
            && !editControl.field("id_ext_bank_account").value().hasValue()) {
            editControl.field("id_ext_bank_account").
                    warning("Uwaga! Dla typu płatności przelew - nie wprowadzono numeru konta bankowego. " +
                            "Nie będzie możliwości wygenerowania przelewu.<br>");
        }
    }

    /**
     * Expects at least two parameters, an EditControl and then a DestinyUserContext. Fewer throws
     * ArrayIndexOutOfBoundsException, and wrong types throw ClassCastException. Always returns
     * null, since results go onto the form's fields.
     */
    @Override
    public java.lang.Object run(java.lang.Object... parameters) throws DestinyGlobalException {
        validateDmsDocument((EditControl) parameters[0], (DestinyUserContext) parameters[1]);
        return null;
    }

}
