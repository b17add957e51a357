/*
 * Fills dependent amount fields on a payment edit form after a field change, using one or two
 * settlements. run takes the form and user context from its first two arguments and an optional
 * mode string from the third. When a compensation id is set it first adjusts the compensation
 * amounts. It then either mirrors amounts between two settlements or, in "dynamic" mode without a
 * later settlement, converts a payment into a currency typed on the form. Two Settlement objects
 * are cached on the instance and reloaded only when the form's settlement ids change, and
 * cross-currency amounts pass through the base currency.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class PaymentEdit implements RubyFunction {	
	/**
	 * settlement and settlementLater are created on first use and kept across run calls, so an
	 * instance carries state from one edit to the next.
	 */
	private Settlement settlement;
	private Settlement settlementLater;
	
	/**
	 * Builds the cached settlement with the user's executor if needed, then reloads it by id only
	 * when its id differs from the form's id_settlement, so repeated calls for the same id do no
	 * load; getSettlementLater does the same for id_settlement_later.
	 */
	private Settlement getSettlement(EditControl edit, DestinyUserContext ucontext) throws DestinyGlobalException
	{
		if(settlement == null)
		{
			settlement = new Settlement(null,ucontext.getDataProvider().getExecutor());
		}
		if(settlement.id().asLong() != edit.field("id_settlement").value().asLong())
		{
			settlement.getById(edit.field("id_settlement").value());
		}
		
		return settlement;
	}
	
	private Settlement getSettlementLater(EditControl edit, DestinyUserContext ucontext) throws DestinyGlobalException
	{
		if(settlementLater == null)
		{
			settlementLater = new Settlement(null,ucontext.getDataProvider().getExecutor());
		}
		if(settlementLater.id().asLong() != edit.field("id_settlement_later").value().asLong())
		{
			settlementLater.getById(edit.field("id_settlement_later").value());
		}
		
		return settlementLater;
	}

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		// Stays empty unless a third argument is passed, so two-argument calls always take the
		// two-settlement branch with isDynamic false.
		String type="";
		if(arguments.length==3)
		{
			type = (String) arguments[2];
		}
		EditControl edit = (EditControl) arguments[0];
		if(edit.field("id_compensation").value().hasValue())
		{
			makeCompensation(edit,(DestinyUserContext)arguments[1]);
		}
		// Dynamic handling applies only while no later settlement is chosen; once one is, the
		// two-settlement logic runs on the payment fields instead of the value fields.
		if(type.equals("dynamic") && !edit.field("id_settlement_later").value().hasValue())
		{
			makeDynamicPayment(edit,(DestinyUserContext)arguments[1]);
		}
		else
		{
			makeTwoSettlementPayment(edit,(DestinyUserContext)arguments[1],type.equals("dynamic"));
		}
		
		return null;
	}
	
	/**
	 * With both settlements set, rejects remaining amounts of opposite sign by clearing the
	 * changed field and showing a message. With one side missing, it zeroes and clears that side's
	 * amounts. It then prefills amounts when a settlement id itself was the changed field.
	 */
	private void makeCompensation(EditControl edit, DestinyUserContext ucontext) throws DestinyGlobalException {
		boolean twoSides = isComplexPayment(edit);
		if(twoSides)
		{
			DestinyPrimitive leftSettlement = getSettlement(edit,ucontext).getLeftValue();
			DestinyPrimitive leftSettlementLater = getSettlementLater(edit,ucontext).getLeftValue();
			// The early return skips the prefilling below, so a rejected pairing copies no
			// amounts.
			if(settlementPlusMinus(leftSettlement, leftSettlementLater))
			{
				edit.field(edit.changedData()).clear(true);
				edit.field(edit.changedData()).info("Nie można rozliczać dokumentów o przeciwnych wartościach w jednej pozycji.");
				return;
			}
		}
		else
		{
			// A side with no settlement has its amount and base-currency amount zeroed and
			// cleared, so a figure from an earlier choice is not kept.
			if(!edit.field("id_settlement_later").value().hasValue())
			{
				edit.field("value_later").value(DestinyDecimal.ZERO);
				edit.field("value_later_pln").value(DestinyDecimal.ZERO);
				edit.field("value_later").clear(true);
				edit.field("value_later_pln").clear(true);
			}
			if(!edit.field("id_settlement").value().hasValue())
			{
				edit.field("value").value(DestinyDecimal.ZERO);
				edit.field("value_pln").value(DestinyDecimal.ZERO);
				edit.field("value").clear(true);
				edit.field("value_pln").clear(true);
			}
		}
		// In the same currency, both amounts get whichever left value has the smaller positive()
		// value, keeping its sign; in different currencies only the changed side gets its own left
		// value and the other side is left as it is.
		if(edit.changedData().equals("id_settlement"))
		{
			DestinyPrimitive leftSettlement = getSettlement(edit,ucontext).getLeftValue();
			if(twoSides)
			{
				if(getSettlementLater(edit,ucontext).idCurrency().asLong() == getSettlement(edit,ucontext).idCurrency().asLong())
				{
					DestinyPrimitive leftSettlementLater = getSettlementLater(edit,ucontext).getLeftValue();
					DestinyPrimitive value;
					if(leftSettlement.asDD().positive().lessThan(leftSettlementLater.asDD().positive()))
					{
						value = leftSettlement;
					}
					else
					{
						value = leftSettlementLater;
					}
					edit.field("value").value(value);
					edit.field("value_later").value(value);
				}
				else
				{
					edit.field("value").value(leftSettlement);
				}
			}
			else
			{
				edit.field("value").value(leftSettlement);
			}

		}
		// Mirrors the branch above for a change of the later settlement; with different currencies
		// only value_later is set.
		if(edit.changedData().equals("id_settlement_later"))
		{
			DestinyPrimitive leftSettlementLater = getSettlementLater(edit,ucontext).getLeftValue();
			if(twoSides)
			{
				if(getSettlementLater(edit,ucontext).idCurrency().asLong() == getSettlement(edit,ucontext).idCurrency().asLong())
				{
					DestinyPrimitive leftSettlement = getSettlement(edit,ucontext).getLeftValue();
					DestinyPrimitive value;
					if(leftSettlement.asDD().positive().lessThan(leftSettlementLater.asDD().positive()))
					{
						value = leftSettlement;
					}
					else
					{
						value = leftSettlementLater;
					}
					edit.field("value").value(value);
					edit.field("value_later").value(value);
				}
				else
				{
					edit.field("value_later").value(leftSettlementLater);
				}
			}
			else
			{
				edit.field("value_later").value(leftSettlementLater);
			}
		}
	}

	/**
	 * True only when one left value is below zero and the other above it, since zero on either
	 * side gives false; for example, -50 and 20 give true, while 0 and -20 give false.
	 */
	private boolean settlementPlusMinus(DestinyPrimitive leftSettlement,
			DestinyPrimitive leftSettlementLater) {
		return leftSettlement.asDD().lessThan(DestinyDecimal.ZERO) && leftSettlementLater.asDD().biggerThan(DestinyDecimal.ZERO)
			||
			leftSettlement.asDD().biggerThan(DestinyDecimal.ZERO) && leftSettlementLater.asDD().lessThan(DestinyDecimal.ZERO);
	}

	private boolean isComplexPayment(EditControl edit) throws DestinyGlobalException {
		return edit.field("id_settlement").value().hasValue() && edit.field("id_settlement_later").value().hasValue() ;
	}

	/**
	 * Only for two-settlement payments: it clears the simple-payment fields, then, when one of the
	 * two amount fields changed, fills the other. Dynamic mode works on payment and payment_later;
	 * otherwise it uses value and value_later.
	 */
	private void makeTwoSettlementPayment(EditControl edit,
			DestinyUserContext ucontext, boolean isDynamic) throws DestinyGlobalException {
			if(isComplexPayment(edit))
			{
				clearSimplePaymentValues(edit);
				String value ;
				String valueLater ;
				if(isDynamic)
				{
					value = "payment" ;
					valueLater = "payment_later";
				}
				else
				{
					value = "value" ;
					valueLater = "value_later" ;
				}
			if(edit.changedData().equals(value)||edit.changedData().equals(valueLater))
			{
				Settlement set1 = new Settlement(null, ucontext.getDataProvider().getExecutor());
				Settlement set2 = new Settlement(null, ucontext.getDataProvider().getExecutor());
				set1.get(edit.field("id_settlement").value());
				set2.get(edit.field("id_settlement_later").value());
				// Across currencies the other side is filled only while it is still empty, so a
				// counterpart amount already entered is not overwritten; conversion runs from the
				// changed side's settlement to the other's.
				if(set1.idCurrency().asLong()!=set2.idCurrency().asLong())
				{
					if(edit.changedData().equals(value))
					{
						if(!edit.field(valueLater).value().hasValue())
						{
							edit.field(valueLater).value(getMultiCurrencyValue(edit.field(value).value(), set1, set2));
						}
					}
					else if(!edit.field(value).value().hasValue())
					{
						edit.field(value).value(getMultiCurrencyValue(edit.field(valueLater).value(), set2, set1));
					}
				}
				else if(settlementPlusMinus(set1.getLeftValue(), set2.getLeftValue()))
				{
					if(edit.changedData().equals(value))
					{
						edit.field(valueLater).value(edit.field(value).value().asDD().negate());
					}
					if(edit.changedData().equals(valueLater))
					{
						edit.field(value).value(edit.field(valueLater).value().asDD().negate());
					}
				}
				else
				{
					if(edit.changedData().equals(value))
					{
						edit.field(valueLater).value(edit.field(value).value());
					}
					if(edit.changedData().equals(valueLater))
					{
						edit.field(value).value(edit.field(valueLater).value());
					}
				}
				
				
			}
		}

		
	}

	/**
	 * Clears the currency, rate and document number of a simple payment; called before either
	 * two-sided calculation.
	 */
	private void clearSimplePaymentValues(EditControl edit) {
		edit.field("id_currency").clear(true);
		edit.field("exch_rate").clear(true);
		edit.field("doc_no").clear(true);
	
	}

	/**
	 * Converts set1's currency to the base currency with set1's rate unless set1 is already base,
	 * then converts back with set2's rate unless set2 is base; when both are base the amount is
	 * returned unchanged as a decimal.
	 */
	private DestinyDecimal getMultiCurrencyValue(DestinyPrimitive value, Settlement set1, Settlement set2) throws DestinyGlobalException
	{
		DestinyDecimal valPLN;
		// 8589934593L is the id of the base (PLN) currency
		if(set1.idCurrency().asLong() == 8589934593L)
		{
			valPLN = value.asDD();
		}
		else
		{
		valPLN = Currency.calculate( value, set1.exchangeRate(), set1.currency()).asDD();
		}
		if(set2.idCurrency().asLong() == 8589934593L)
		{
			return valPLN;
		}
		else
		{
			return Currency.calculateBack(new DestinyPrimitive(valPLN), set2.exchangeRate(), set2.currency()).asDD();
		}
	}

	/**
	 * Runs only once a later currency is chosen. The later side is a Settlement filled in memory
	 * from exch_rate_later and id_currency_later rather than loaded, so getMultiCurrencyValue
	 * converts with the rate typed on the form.
	 */
	private void makeDynamicPayment(EditControl edit, DestinyUserContext ucontext) throws DestinyGlobalException {
		if(edit.field("id_currency_later").value().hasValue())
		{
			clearSimplePaymentValues(edit);
			
			if(edit.changedData().equals("payment")||edit.changedData().equals("payment_later"))
			{
				Settlement set1 = new Settlement(null, ucontext.getDataProvider().getExecutor());
				set1.get(edit.field("id_settlement").value());
				Settlement set2 = new Settlement(null, ucontext.getDataProvider().getExecutor());
				set2.setExchangeRate(edit.field("exch_rate_later").value());
				set2.setIdCurrency(edit.field("id_currency_later").value());
				// Unlike the two-settlement case, the other field is overwritten on every change,
				// and nothing is copied when both currencies match.
				if(set1.idCurrency().asLong()!=set2.idCurrency().asLong())
				{
					if(edit.changedData().equals("payment"))
					{
						edit.field("payment_later").value(getMultiCurrencyValue(edit.field("payment").value(), set1, set2));
					}
					else 
					{
						edit.field("payment").value(getMultiCurrencyValue(edit.field("payment_later").value(), set2, set1));
					}
				}
			}
				}
	}

	

}
