/*
 * Keeps a money-document position's derived values in step while it is edited. When the position
 * is linked to a money document, a change of the date fetches the exchange rate for the document's
 * bank-account currency and stores its average rate. On any change, income and outcome are then
 * converted into the PLN fields. Last, the description is extended with the type code and number
 * of every settlement that has a payment, from both the domestic and the foreign settlement grids.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.ExchangeRate;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class MoneyPosEdit implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        editChange((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        // Without a linked money document there is no bank-account currency, so the rate and PLN
        // fields are left untouched and only the description is rebuilt.
        if (edit.field("id_money_doc").value().hasValue()) {
            MoneyDoc moneyDoc = new MoneyDoc(null, context.getDataProvider().getExecutor());
            moneyDoc.getById(edit.field("id_money_doc").value());
            // The rate is looked up only when the date itself changed; for edits of income or
            // outcome the rate already in exch_rate is reused.
            if (edit.changedData().equals("date")) {

                // pobranie kursu
                GetCurrencyExchangeRate exchRate = new GetCurrencyExchangeRate();

                // The rate is taken for the day before the position date, adjusted by
                // getPrevWorkingDayIfHoliday, e.g. a date of the 10th asks for the 9th or an
                // earlier working day.
                DestinyPrimitive rateDate = new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(edit.field("date").value().asDateTime().minusDays(1)));
                ExchangeRate exchangeRate = exchRate.getExchangeRate(moneyDoc.bankAccount().idCurrency(), rateDate, context);

                if (exchangeRate.hasValues()) {
                    edit.field("exch_rate").value(exchangeRate.avarageRate());
                } else {
                    // With no rate found the field is cleared, and the PLN values below are then
                    // computed from the empty rate.
                    edit.field("exch_rate").clear(true);
                }
            }
            // wyliczanie wartosci na podstawie kursu
            edit.field("income_pln").
                    value(Currency.calculate(edit.field("income").value(), edit.field("exch_rate").value(), moneyDoc.bankAccount().currency()));
            edit.field("outcome_pln").
                    value(Currency.calculate(edit.field("outcome").value(), edit.field("exch_rate").value(), moneyDoc.bankAccount().currency()));
        }
        // pobranie automatycznego opisu z dokumentów do zapłaty
        DestinyArray payment = edit.field("settlements_to_pay").valueArray();

        String desc = edit.field("description").value().asString();
        desc = getDescriptionPayment(payment, desc, context);
        payment = edit.field("settlements_to_pay_foreign").valueArray();
        desc = getDescriptionPayment(payment, desc, context);
        edit.field("description").value(desc);

    }

    /**
     * Appends "code number" for each row whose payment has a value and returns the extended text;
     * the Settlement object is reloaded for every such row.
     */
    private String getDescriptionPayment(DestinyArray payment, String desc, DestinyUserContext context) throws DestinyGlobalException {
        Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());

        for (int i = 0; i < payment.size(); i++) {
            DestinyMap row = payment.getMap(i);
            if (row.getPrimitive("payment").hasValue()) {
                settlement.get(row.getPrimitive("id_settlement"));
                String doc = settlement.documentType().code().asString() + " " + settlement.number().asString();
                // The match is a plain substring test, so a document already named in the text,
                // typed by hand or added earlier, is not added twice.
                if (!desc.contains(doc)) {
                    if (!desc.isEmpty()) {
                        desc += ", ";
                    }
                    desc += doc;
                }
            }
        }

        return desc;

    }
}
