/*
 * Validates one settlement-to-pay row. The payment must have the same sign as the remaining amount
 * and must not exceed it in magnitude. Exchange rates are then checked for each foreign-currency
 * settlement referenced. run returns null, and all findings are errors on payment, id_settlement,
 * id_settlement_later or _result.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateSettlementToPay implements RubyFunction {

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {

        validateSettlementToPay((EditControl) objects[0], (DestinyUserContext) objects[1]);

        return null;
    }

    private void validateSettlementToPay(EditControl control, DestinyUserContext ctx) throws DestinyGlobalException {
        DestinyDecimal payment = control.value("payment").asDD();
        DestinyDecimal left = control.value("left").asDD();

        // For a positive left the payment must lie in [0, left]: with left 100, -5 is negative,
        // 120 exceeds, and 100 passes.
        if (left.biggerThan(DestinyDecimal.ZERO)) {
            if (payment.lessThan(DestinyDecimal.ZERO)) {
                control.field("payment").error("Wartość spłaty nie może być ujemna, dla dodatniej wartości dokumentu spłacanego.");
            }

            if (payment.biggerThan(left)) {
                control.field("payment").error("Wartość spłaty nie może przekraczać pozostałej wartości do zapłaty.");
            }
        } else {
            if (payment.biggerThan(DestinyDecimal.ZERO)) {
                control.field("payment").error("Wartość spłaty nie może być dodatnia, dla ujemnej wartości dokumentu spłacanego.");
            }

            if (payment.lessThan(left)) {
                control.field("payment").error("Wartość spłaty nie może przekraczać pozostałej wartości do zapłaty.");
            }
        }

        // The exchange-rate checks run even when the payment already has errors.
        checkExchDiffIsZero(control, ctx);
    }
    
	private void checkExchDiffIsZero(EditControl edit, DestinyUserContext ctx) throws DestinyGlobalException {
		DestinyPrimitive idSettlement = edit.field("id_settlement").value();
		// The settlement is loaded only when an id is set; it is flagged when its currency is set,
		// differs from 8589934593L and has no exchange rate.
		if (idSettlement.hasValue()) {
			pl.qualanix.business.common.options.Settlement settlement = new DestinyOptionFactory<>(pl.qualanix.business.common.options.Settlement.class).getById(idSettlement, ctx.getDataProvider().getExecutor());

			//walidacja
			if (
			     settlement.idCurrency().hasValue()
			  && (settlement.idCurrency().asLong() != 8589934593L)
			  && !settlement.exchangeRate().hasValue()
			){
				edit.field("id_settlement").error("Nie można rozliczać dokumentu walutowego, gdy nie jest podany jego kurs walutowy.");
			}
		}

        DestinyPrimitive idSettlementLater = edit.field("id_settlement_later").value();
		// A selected later settlement is checked through its stored record, in the same way as
		// id_settlement.
		if (idSettlementLater.hasValue()) {
			pl.qualanix.business.common.options.Settlement settlement = new DestinyOptionFactory<>(pl.qualanix.business.common.options.Settlement.class).getById(idSettlementLater, ctx.getDataProvider().getExecutor());

			//walidacja
			if (
			     settlement.idCurrency().hasValue()
			  && (settlement.idCurrency().asLong() != 8589934593L)
              && !settlement.exchangeRate().hasValue()
            ){
				edit.field("id_settlement_later").error("Nie można rozliczać dokumentu walutowego, gdy nie jest podany jego kurs walutowy.");
			}
		} else {
            // Without a later settlement, the currency and rate typed into the edit are checked
            // instead. The error goes to _result because there is no settlement field to attach it
            // to.
            DestinyPrimitive idCurrencyLater = edit.field("id_currency_later").value();

            if (
                    idCurrencyLater.hasValue()
                            && idCurrencyLater.hasValue()
                            && idCurrencyLater.asLong() != 8589934593L
                            && !edit.field("exch_rate_later").value().hasValue()
            ) {
                edit.field("_result").error("Nie można rozliczać dokumentu walutowego, gdy nie jest podany jego kurs walutowy.");
            }
        }



    }

}
