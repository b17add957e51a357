package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.settlement.extended.RepayableDocument;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Klasa zawierająca metodę wywoływaną w trakcie edycji zwrotnego dokumentu kupna/sprzedaży
 * Działanie polega na ustawieniu w formularzu wysokości płatności rozliczeń danego zwrotnego dokumentu kupna/sprzedaży
 */
public class FillSettlementsPaymentValues implements RubyFunction {

	public Object run(final Object ... arguments) throws DestinyGlobalException {
		fillSettlementsPaymentValues((EditControl)arguments[0], (DestinyUserContext) arguments[1]);
		return null;
	}

	/**
	 * Ustawia znacznik kwoty ręcznej przy zmianie wpłaty/wypłaty, a dla zwrotnego dokumentu
	 * rozdziela kwotę dokumentu na płatności rozliczeń zależnie od sposobu płatności
	 * i wylicza kwotę pozostałą do rozliczenia.
	 *
	 * @param edit Edytowany formularz
	 * @param context Domyślny kontekst Destiny Framework
	 * @throws DestinyGlobalException Rzucany gdy wystąpił globalny wyjątek
	 */
	public void fillSettlementsPaymentValues(final EditControl edit, final DestinyUserContext context)
			throws DestinyGlobalException {

		// The row id is added so the option built below refers to this record while using the
		// unsaved form values.
		DestinyMap optionData = edit.getData();
		optionData.setParam("id", edit.idSysRow());

		// jeśli zmiana kwoty income/outcome to
		if (edit.changedData().equals("income")|| edit.changedData().equals("outcome")){
			// gdy nie ma ani wpłaty, ani wypłaty, kwota nie jest wpisana ręcznie
			if (!edit.field("income").value().hasValue() && !edit.field("outcome").value().hasValue()) {
				edit.field(MoneyPos.HAND_VALUE_FIELD).value(new DestinyPrimitive(false));
			} else {
				edit.field(MoneyPos.HAND_VALUE_FIELD).value(new DestinyPrimitive(true));
			}
		}

		DestinyOption optionRow = DestinyOptionFactory.createInstance(edit.getOption().name().asString(), optionData, context.getDataProvider().getExecutor());

		if (optionRow instanceof RepayableDocument){

			RepayableDocument document = (RepayableDocument) optionRow;

			boolean anythingChanged = false;

			DestinyDecimal documentValue = document.documentValue();
			TableDomainSettlementsToPay settlementsToPay = document.settlementsToPay();

			long moneyPosPayType = document.idMoneyPosPayType().asLong();

			// Only these pay types spread the amount. The third keeps the existing order of
			// settlements.
			if ( moneyPosPayType == 8589935053L ||
				 moneyPosPayType == 8589935217L ||
				 moneyPosPayType == 8589935218L ){

				if (moneyPosPayType == 8589935217L){
					// sortuj od najmłodszej do najstarszej
					settlementsToPay.orderByDocDateDesc();

				} else if (moneyPosPayType == 8589935053L){
					// sortuj od najmłodszej terminem płatności do najstarszej
					settlementsToPay.orderByDueDateDesc();
				}
				// Only the part not yet paid is spread. For example, a value of 100 with 20
				// already paid leaves 80: over settlements of 50 and 50, the first gets 50 and the
				// second 30.
				DestinyDecimalMutable valueLeft = new DestinyDecimalMutable(documentValue.subtract(document.alreadyPaidSum(context.manager)));

				int i;
				// After the break, i points at the partial settlement, and the next loop starts
				// just past it. If the amount covers everything, i equals size and that loop does
				// not run.
				for (i = 0; i<settlementsToPay.size(); i++){
					settlementsToPay.wrap(i);
					// jeśli pozostała kwota nie pokryje tej pozycji, to wpłata na nią jest częściowa
					if (valueLeft.lessThan(settlementsToPay.left().asDD())){
						// ustaw jej wpłatę na pozostałą kwotę
						settlementsToPay.setPayment(new DestinyDecimal(valueLeft).toPrimitive());
						break;
					}
					// inaczej ta nie jest częściowa, zatem wpłać całą jej wartość
					settlementsToPay.setPayment(settlementsToPay.left());
					valueLeft.subtract(settlementsToPay.left().asDD());
				}

				// pozostałe pozycje za częściową dostają wpłatę 0
				for (i++; i<settlementsToPay.size(); i++){
					settlementsToPay.wrap(i);
					settlementsToPay.setPayment(new DestinyPrimitive(0));
				}
				anythingChanged = true;
			} else if (moneyPosPayType == 8589935054L){

				// This pay type is switched to another, and every existing payment is reset to 0.
				document.setIdMoneyPosPayType(new DestinyPrimitive(8589935052L));
				edit.field("id_sys_const_list-money_pos_pay_type").value(document.idMoneyPosPayType());
				for (int i =0; i<settlementsToPay.size(); i++){
					settlementsToPay.wrap(i);
					// jesli cokolwiek wpłynęło dla tej faktury
					if (settlementsToPay.payment().hasValue()){
						settlementsToPay.setPayment(new DestinyPrimitive(0));
						anythingChanged = true;
					}
				}
			}
			// The settlements are written back to the form and the option only when a payment was
			// set.
			if (anythingChanged ){
				// ustaw w formularzu z wyliczonymi settlementami
				edit.field("settlements_to_pay").value(settlementsToPay.getArray());
				// ustaw w option settlementy
				document.setSettlementsToPay(settlementsToPay);

			}
			// ustaw kwotę pozostałą do rozliczenia
			edit.field("left_to_settle").value( documentValue.subtract( document.allPaymentsSum(context.manager) ).toPrimitive() );
		}
	}
}
