/*
 * Trims the payments in the settlements_to_pay grid after it changes, so that together with the
 * already repaid value they do not exceed the document value. The document value and the repaid
 * amount come from the settlement itself under the Settlements option, or else from the money
 * position and its first stored settlement. Any excess is removed from rows starting with the last
 * one. left_to_settle is then set to the document value minus the final payment total.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class OnChangeSettlementsToPay implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        _run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    /**
     * Set in _run before getSumPayed reads it, so the repaid amount is part of every total.
     */
    DestinyDecimal fixedPayed = DestinyDecimal.ZERO;

    protected void _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        // opcja rozrachunkow
        boolean isSettlement = edit.getOption().id().asLong() == 8589934605L;
        DestinyDecimal documentValue = DestinyDecimal.ZERO;//wartosc dokumentu
        DestinyDecimal allPaymentsSum = DestinyDecimal.ZERO;//suma paymentów
        //-------- pobieranie sumy recznie zaplaconej///
        if (isSettlement) {
            Settlement s = new Settlement(null, context.getDataProvider().getExecutor());
            s.getById(edit.field("id").value());
            documentValue = s.documentValue();
            fixedPayed = s.repaidValue().asDD();
        } else {
            DestinyMap optionData = edit.getData();
            optionData.setParam("id", edit.idSysRow());
            MoneyPos moneyPos = new MoneyPos(edit.getData(), context.getDataProvider().getExecutor());
            // For document types without settlements, left_to_settle is not touched either.
            if (!moneyPos.documentType().settlement().asBoolean()) {
                return; // jesli nie jest dokumentem rozrachunkowym to nie podpinamy autouzupełniania
            }
            Settlement s = new Settlement(null, context.getDataProvider().getExecutor());
            s.getFirstByIdOptionIdRow(context.manager, edit.getOption().id(), edit.field("id").value());
            fixedPayed = s.repaidValue().asDD();
            documentValue = moneyPos.documentValue();
        }
        //--------- potwierdzenie ze suma wszystkich paymentów rozrachunków nie przekracza wartości dokumentu
        //--- jesli przekracza, nadmiar jest odejmowany od paymentów od ostatniego wiersza ---//
        allPaymentsSum = getSumPayed(edit);
        // Example: document 70, repaid 0, rows 30, 50 and 10 give excess 20; the row with 10
        // becomes 0 and leaves 10, so the row with 50 drops to 40 and the total becomes 70.
        if (allPaymentsSum.biggerThan(documentValue)) {

            DestinyDecimalMutable excess = new DestinyDecimalMutable(allPaymentsSum.subtract(documentValue));//Nadmiar
            DestinyArray settlementsToPay = edit.field("settlements_to_pay").valueArray();

            // When the excess is larger than all positive payments together, every such row ends
            // at zero and left_to_settle comes out negative.
            for (int i = settlementsToPay.size() - 1; i >= 0; i--) { //od ostatniego wiersza
                DestinyMap row = settlementsToPay.getMap(i);
                // Zero and same_side rows are skipped. A row smaller than the remaining excess is
                // zeroed and the excess is reduced by its amount. The first row at least as large as
                // the excess absorbs the rest.
                if (!row.getPrimitive("payment").asDD().isEqualZero() && !row.getPrimitive("same_side").asBoolean()) {
                    if (!row.getPrimitive("payment").asDD().lessThan(excess)) {
                        row.setParam("payment", row.getPrimitive("payment").asDD().subtract(excess).toPrimitive());
                        break;
                    } else {
                        excess.subtract(row.getPrimitive("payment").asDD());
                        row.setParam("payment", new DestinyPrimitive(Integer.valueOf(0)));
                    }
                }
            }

            edit.field("settlements_to_pay").value(settlementsToPay);

        }

        // The sum is taken again after the trimming, so it reflects the rows just written back.
        edit.field("left_to_settle").value(documentValue.subtract(getSumPayed(edit)).toPrimitive());

    }

    private DestinyDecimal getSumPayed(EditControl edit) throws DestinyGlobalException {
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
        return result;
    }

}
