/*
 * Wraps one exchange_rate record holding a date, a currency id and a rate, with a lookup that
 * loads the rate for a given date and currency into this instance.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * {@link SysOption} with currencies exchange rates
 *
 */
public class ExchangeRate extends DestinyOption {

    public ExchangeRate(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public ExchangeRate(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    public DestinyPrimitive date() {
        return this.values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        this.values.setParam("date", value);
    }

    public DestinyPrimitive idCurrency() {
        return this.values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive value) {
        this.values.setParam("id_currency", value);
    }

    public DestinyPrimitive avarageRate() {
        return this.values.getPrimitive("avarage_rate");
    }

    public void setAvarageRate(DestinyPrimitive value) {
        this.values.setParam("avarage_rate", value);
    }

    @Override
    public String getOptionName() {
        return "exchange_rate";
    }

    public void getByDateAndCurrency(DestinyPrimitive date, DestinyPrimitive idCurrency) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Both conditions are exact equality, so a date without its own row finds nothing. The
        // method returns nothing, and any match reaches the caller only through what
        // getFirstByFields does to this instance.
        whereBuilder.addCondition("date", date, StatementConst.WhereOperator.EQUAL).and().addCondition("id_currency", idCurrency, StatementConst.WhereOperator.EQUAL);
        getFirstByFields(whereBuilder);
    }

}
