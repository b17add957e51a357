/*
 * Typed view of a currency record plus static helpers for conversion and printing. A currency's
 * multiply field is the divisor in conversions: calculate turns an amount into the base currency
 * as value × rate ÷ multiply, and calculateBack reverses it. PLN is recognised by its fixed id,
 * both to decide whether an id is foreign and to print the "zł." symbol instead of the code.
 */
package pl.qualanix.business.common.options;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Currency extends DestinyOption {

    /**
     * Fixed record ids; PLN is the id compared in isForeignCurrency, isPLN and getPrintCode.
     */
    public final static long PLN = 8589934593L;
    public final static long EURO = 8589934594L;

    public Currency(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public Currency(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }
    
    /**
     * True only for a positive id other than PLN; zero or a negative id counts as no currency, not
     * as foreign.
     */
    public static Boolean isForeignCurrency(DestinyPrimitive idCurrency) {
        return idCurrency.asLong() > 0 && idCurrency.asLong() != PLN;
    }

    /**
     * Applies the same rule as the one-argument overload.
     */
    public static Boolean isForeignCurrency(DestinyManager manager, DestinyPrimitive idCurrency) {
        return idCurrency.asLong() > 0 && idCurrency.asLong() != PLN;
    }
    
    public static DestinyPrimitive calculate(DestinyPrimitive value, DestinyPrimitive exchRate, Currency currency) {
        return calculate(value, exchRate, currency, true);
    }
    
      
    /**
     * Computes value × exchRate ÷ multiply. With scaleAfter true, both the product and the
     * quotient use scale 2, e.g. 10 × 4.3 = 43.00, ÷ 1 = 43.00. With false, DestinyDecimal's
     * default scale is used for both steps.
     */
    public static DestinyPrimitive calculate(
            DestinyPrimitive value, DestinyPrimitive exchRate, Currency currency, Boolean scaleAfter) {
        if (scaleAfter) {

            DestinyDecimal multiplied = value.asDD().multiply(exchRate.asDD(), 2);

            return multiplied.divide((currency.multiply()).asDD(), 2).toPrimitive();
        }

        DestinyDecimal multiplied = value.asDD().multiply(exchRate.asDD());

        return multiplied.divide((currency.multiply()).asDD()).toPrimitive();

    }
    
    
    /**
     * Inverse of calculate: valuePLN × multiply ÷ exchRate, where only the division is scaled to
     * 2; e.g. 43 × 1 ÷ 4.3 = 10.00.
     */
    public static DestinyPrimitive calculateBack(DestinyPrimitive valuePLN, DestinyPrimitive exchRate, Currency currency) {
        
        DestinyDecimal scaledValue = valuePLN.asDD().multiply((currency.multiply()).asDD());
                
        return new DestinyPrimitive(scaledValue.divide(exchRate.asDD(), 2));
        
    }

    @Override
    public String getOptionName() {
        return "currency";
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive multiply() {
        return values.getPrimitive("multiply");
    }

    public void setMultiply(DestinyPrimitive value) {
        values.setParam("multiply", value);
    }

    public boolean isPLN() {
        return id().asLong() == Currency.PLN;
    }

    /**
     * Keys are the currency codes; if two records share a code, the one later in getAll order
     * replaces the earlier one.
     */
    public Map<String, Currency> getCurrencyByCode() {
        List<Currency> currencyList = getAll();
        Map<String, Currency> result = new HashMap<String, Currency>(currencyList.size());
        for (Currency currency : currencyList) {
            result.put(currency.code().asString(), currency);
        }
        return result;

    }

    /**
     * Returns a new formatter on each call, always with exactly two fraction digits and the
     * default locale's separators.
     */
    private static DecimalFormat getDecimalFormat() {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return df;
    }

    /**
     * A null value skips formatting and prints a fixed zero text followed by the currency's print
     * code.
     */
    public static String getPrintCurrencyValue(BigDecimal value, Currency currency) {
        if (value != null) {

            return getDecimalFormat().format(value) + " " + currency.getPrintCode();
        }
        return "0,00  " + currency.getPrintCode();
    }

    /**
     * PLN prints as the literal "zł."; every other currency prints its code.
     */
    private String getPrintCode(){
        if(this.id().asLong()==Currency.PLN){
            return "zł.";
        }
        return this.code().asString();
    }
}
