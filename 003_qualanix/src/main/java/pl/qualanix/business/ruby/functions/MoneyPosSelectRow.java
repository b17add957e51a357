/*
 * Handles selecting, unselecting and clearing rows of the settlements_to_pay grid. The Settlements
 * option, matched by its id, and positions with a hand-entered value share one mode: the selected
 * row's payment is capped to what the document value still leaves free, and left_to_settle is
 * recomputed. Other positions take the row's full remaining amount and rewrite income or outcome
 * to the new payment total instead. Rows flagged same_side count with a negated sign in every sum.
 * Already repaid value from the stored settlement is added to all totals.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class MoneyPosSelectRow implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        editChange((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    /**
     * These fields are set at the start of editChange and read by the helpers below, so they must
     * be filled before any sum or document value is computed.
     */
    DestinyDecimal selectRowStartPaymentValue;
    DestinyDecimal fixedPayed = DestinyDecimal.ZERO;

    boolean isSettlement;

    private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        // Stays false for the Settlements option, where isSettlement alone selects the capped
        // mode.
        boolean handValue = false;
        // opcja rozrachunkow
        if (edit.getOption().id().asLong() == 8589934605L) {
            Settlement s = new Settlement(null, context.getDataProvider().getExecutor());
            s.getById(edit.field("id").value());
            fixedPayed = s.repaidValue().asDD();
            isSettlement = true;
        } else {
            handValue = edit.field(MoneyPos.HAND_VALUE_FIELD).value().asBoolean();
            Settlement s = new Settlement(null, context.getDataProvider().getExecutor());
            s.getFirstByIdOptionIdRow(context.manager, edit.getOption().id(), edit.field("id").value());
            fixedPayed = s.repaidValue().asDD();
            isSettlement = false;
        }
        //zaznaczony wiersz
        DestinyMap selectedRow = edit.field("_selected_row").valueMap();
        // Has to be stored before the next line, because getSumPayedWithoutSelectedRow subtracts
        // it from the grid total.
        selectRowStartPaymentValue = getSelectedRowPayment(selectedRow);
        DestinyDecimal sumPayed = getSumPayedWithoutSelectedRow(edit);

        DestinyArray payments = edit.field("settlements_to_pay").valueArray();

        if ("_select_row".equals(edit.changedData())) {
            if (handValue || isSettlement) {

                // When the other rows already exceed the document value, nothing is written back,
                // not even the selected row.
                if (sumPayed.biggerThan(getDocValue(edit))) {
                    return;
                }

                // Example: document 100, repaid 20, other rows 50, so sumPayed is 70 and freeValue
                // 30; a row with 40 left gets payment 30 and left_to_settle 0, while a row with 25
                // left gets 25 and leaves 5.
                DestinyDecimal freeValue = getDocValue(edit).subtract(sumPayed);
                if (freeValue.biggerThan(getSelectedRowLeft(selectedRow))) {
                    selectedRow.setParam("payment", selectedRow.getPrimitive("left"));// podstawiamy cała wartość dostępną w wierszu
                } else {
                    selectedRow.setParam("payment", getFreeValueToSelectedRow(selectedRow, freeValue).toPrimitive());
                }

                edit.field("left_to_settle").value(getDocValue(edit).subtract(sumPayed.add(getSelectedRowPayment(selectedRow))));
                //jesli dokument nie jest dokumentem rozrachunkowym i rozrachunki nie sa wprowadzone recznie

            } else {
                // Here the document value follows the selection, so the whole remaining amount is
                // paid and income or outcome grows to match.
                selectedRow.setParam("payment", selectedRow.getPrimitive("left"));// podstawiamy cała wartość dostępną w wierszu
                //uaktualnienie wplywu/wydatku
                setIncomeOutcomeValue(edit, context.getDataProvider().getExecutor(), sumPayed.add(getSelectedRowLeft(selectedRow)));
            }

            edit.field("_selected_row").value(selectedRow);

        } else if ("_unselect_row".equals(edit.changedData())) {
            // The zero payment is written back before the totals, which use sumPayed that already
            // excludes this row.
            selectedRow.setParam("payment", new DestinyPrimitive("0"));
            edit.field("_selected_row").value(selectedRow);

            if (handValue || isSettlement) {
                edit.field("left_to_settle").value(getDocValue(edit).subtract(sumPayed));
                //jesli dokument nie jest dokumentem rozrachunkowym i rozrachunki nie sa wprowadzone recznie

            } else {
                //uaktualnienie wplywu/wydatku
                setIncomeOutcomeValue(edit, context.getDataProvider().getExecutor(), sumPayed);
                // In this mode income or outcome always equals the payments, so nothing stays to
                // settle.
                edit.field("left_to_settle").value(DestinyPrimitive.ZERO);
            }

        } else if ("_unselect_all".equals(edit.changedData())) {
            // Every row is zeroed, same_side rows included, and the grid is written back once
            // after the loop.
            for (int i = 0; i < payments.size(); i++) {
                DestinyMap paymentRow = payments.getMap(i);
                paymentRow.setParam("payment", DestinyPrimitive.ZERO);
            }
            edit.field("settlements_to_pay").value(payments);

            if (handValue || isSettlement) {
                edit.field("left_to_settle").value(getDocValue(edit));
            } else {
                edit.field("income").value(DestinyPrimitive.ZERO);
                edit.field("outcome").value(DestinyPrimitive.ZERO);
                edit.field("left_to_settle").value(DestinyPrimitive.ZERO);
            }
        }
    }

    /**
     * Converts the free amount into the row's sign convention, so a same_side row stores it as a
     * negative payment.
     */
    private DestinyDecimal getFreeValueToSelectedRow(DestinyMap selectedRow, DestinyDecimal freeValue) {

        if (selectedRow.getPrimitive("same_side").asBoolean()) {
            return freeValue.negate();
        } else {
            return freeValue;
        }

    }

    private DestinyDecimal getSelectedRowLeft(DestinyMap selectedRow) {
        if (selectedRow.getPrimitive("same_side").asBoolean()) {
            return selectedRow.getDecimal("left").negate();
        } else {
            return selectedRow.getDecimal("left");
        }
    }

    private DestinyDecimal getSelectedRowPayment(DestinyMap selectedRow) {
        if (selectedRow.getPrimitive("same_side").asBoolean()) {
            return selectedRow.getDecimal("payment").negate();
        } else {
            return selectedRow.getDecimal("payment");
        }
    }

    /**
     * The loaded document type decides through MoneyPos.isIncome whether the total goes to income
     * or to outcome; the other field keeps its value.
     */
    private void setIncomeOutcomeValue(EditControl edit, DestinyExecutor executor, DestinyDecimal sumPayed) throws DestinyGlobalException {
        DocumentType doc = new DocumentType(null, executor);
        doc.getById(edit.field("id_document_type").value());
        if (MoneyPos.isIncome(doc.idDocumentType())) {
            edit.field("income").value(sumPayed);
        } else {
            edit.field("outcome").value(sumPayed);
        }
    }

    /**
     * Adds fixedPayed to all row payments, negating same_side rows, then removes the selected
     * row's starting payment, e.g. repaid 20 plus rows 30 and 40, where 40 is the selected row,
     * gives 50.
     */
    private DestinyDecimal getSumPayedWithoutSelectedRow(EditControl edit) throws DestinyGlobalException {
        DestinyArray payments = edit.field("settlements_to_pay").valueArray();
        DestinyDecimal result = fixedPayed;
        for (int i = 0; i < payments.size(); i++) {
            DestinyMap paymentRow = payments.getMap(i);
            if (paymentRow.getPrimitive("same_side").asBoolean()) {
                result = result.add(paymentRow.getDecimal("payment").negate());
            } else {
                result = result.add(paymentRow.getDecimal("payment"));
            }

        }
        return result.subtract(selectRowStartPaymentValue);
    }

    /**
     * Settlement rows are valued by their credit and debit sides together, money positions by
     * income plus outcome.
     */
    private DestinyDecimal getDocValue(EditControl edit) throws DestinyGlobalException {
        if (isSettlement) {
            return edit.field("value_ct").value().asDD().add(edit.field("value_dt").value().asDD());
        } else {
            return edit.field("income").value().asDD().add(edit.field("outcome").value().asDD());
        }

    }
}
