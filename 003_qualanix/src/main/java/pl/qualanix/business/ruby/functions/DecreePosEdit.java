/*
 * Recomputes a decree position form on each change. When isPLN holds, the currency amount fields
 * are zeroed and locked. Otherwise they are unlocked, and value and value_curr are converted
 * through the exchange rate using a Currency loaded from the form. Then a bo_type of 1 copies the
 * debit account to credit, and any other bo_type fills value_dt and value_ct for the sides that
 * have an account. During validation, a warning is set on an account field that is of one fixed
 * cleared-account type. run must set actContext and actEdit first, because isPLN and setCurrency
 * read them.
 */
package pl.qualanix.business.ruby.functions;

import java.math.BigDecimal;

import pl.qualanix.business.common.options.Currency;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class DecreePosEdit implements RubyFunction {

    /**
     * Set only by setCurrency, so it stays null until a form with another currency is handled,
     * then holds the last loaded currency.
     */
    private Currency currency;
    private DestinyUserContext actContext;
    private EditControl actEdit;


    @Override
    public Object run(Object... objects) throws DestinyGlobalException {
        // Fields are filled before editChange, since isPLN and setCurrency use them instead of the
        // parameters.
        actContext = (DestinyUserContext) objects[1];
        actEdit = (EditControl) objects[0];
        editChange(actEdit, actContext);
        return null;
    }

    private void editChange(EditControl edit, DestinyUserContext actContext) throws DestinyGlobalException {
        //Jeśli jest PLN
        if (isPLN()) {
            // All four currency amounts are forced to zero and locked so they cannot be edited for
            // this currency.
            edit.field("value_curr").value(DestinyDecimal.ZERO);
            edit.field("value_ct_curr").value(DestinyDecimal.ZERO);
            edit.field("value_dt_curr").value(DestinyDecimal.ZERO);
            edit.field("exch_rate").value(DestinyDecimal.ZERO);
            edit.field("value_curr").readonly(true);
            edit.field("exch_rate").readonly(true);
            edit.field("value_ct_curr").readonly(true);
            edit.field("value_dt_curr").readonly(true);
        } else {
            //Ustawia waluty
            setCurrency(edit.field("id_currency").value());
            // The currency must be loaded before the conversions below, which pass it to
            // Currency.calculate and calculateBack.
            edit.field("value_curr").readonly(false);
            edit.field("value_ct_curr").readonly(false);
            edit.field("value_dt_curr").readonly(false);
            edit.field("exch_rate").readonly(false);
            //Jeśli ostatnio zmieniono wartość to liczymy wartość walutową
            if (edit.changedData().equals("value")) {
                // A zero rate leaves value_curr unchanged; value is then recomputed from value_curr
                // and the rate below only when the rate is not zero.
                if (!edit.field("exch_rate").value().asDD().isEqualZero())
                    edit.field("value_curr").value(Currency.calculateBack(edit.field("value").value(),
                            edit.field("exch_rate").value(), currency));
            }
            //Liczymy wartość z wartości walutowej i kursu wymiany
            if (!edit.field("exch_rate").value().asDD().isEqualZero())
                edit.field("value").value(Currency.calculate(edit.field("value_curr").value(),
                        edit.field("exch_rate").value(), currency));
        }
        //Jeśli kolumna bo_type jest równa 1 to ustawia wartość dla ct zgodnie z dt - ewentualnie czyści pole
        if (edit.field("bo_type").value().asBigDecimal().equals(BigDecimal.ONE)) {
            // bo_type is compared with BigDecimal.equals, which also checks scale, so only a 1
            // with scale 0 takes this branch. Here the credit account follows the debit one and no
            // amounts are touched.
            if (edit.field("id_account_dt").value().hasValue()) {
                edit.field("id_account_ct").value(edit.field("id_account_dt").value());
            } else {
                edit.field("id_account_ct").clear(true);
            }
            //W przeciwnym wypadku
        } else {
            //Jeśli mamy wartość
            if (edit.field("value").value().hasValue()) {
                //wartość ma Wn
                if (edit.field("id_account_dt").value().hasValue()) {
                    //ustawia Wn
                    edit.field("value_dt").value(edit.field("value").value());
                    // The currency amount is copied only for a foreign currency; for the isPLN
                    // case it keeps the zero set earlier.
                    if (!isPLN())
                        edit.field("value_dt_curr").value(edit.field("value_curr").value());
                    //W przeciwnym wypadku
                } else {
                    // Without a debit account, both debit amounts are cleared; when value itself
                    // is empty, neither side is changed.
                    edit.field("value_dt").clear(true);
                    edit.field("value_dt_curr").clear(true);
                }
                //wartosc ma Ma
                if (edit.field("id_account_ct").value().hasValue()) {
                    // Credit side mirrors the debit logic; with both accounts set, value lands on
                    // both sides.
                    edit.field("value_ct").value(edit.field("value").value());
                    if (!isPLN())
                        edit.field("value_ct_curr").value(edit.field("value_curr").value());
                    //W przeciwnym wypadku
                } else {
                    edit.field("value_ct").clear(true);
                    edit.field("value_ct_curr").clear(true);
                }
            }
        }
        //Tylko gdy bo_type jest różne od 1
        if (!edit.field("bo_type").value().asBigDecimal().equals(BigDecimal.ONE)) {
            //sprwdzanie kont rozrachunkowych
            if (edit.isValidate() && (edit.field("id_account_ct").value().hasValue() || edit.field("id_account_dt").value().hasValue())) {
                // Builds an id list for the accounts present, adding a comma only when both exist:
                // credit 5 and debit 7 give "acc.id in (5,7)", credit 5 alone gives "acc.id in
                // (5)". The outer condition ensures at least one id.
                String acc = "acc."+"id"+" in (";
                if (edit.field("id_account_ct").value().hasValue())
                    acc+=edit.field("id_account_ct").value().asSQLString(SQLDataType.LONG);
                if (edit.field("id_account_ct").value().hasValue() && edit.field("id_account_dt").value().hasValue())
                    acc+=",";
                if (edit.field("id_account_dt").value().hasValue())
                    acc+=edit.field("id_account_dt").value().asSQLString(SQLDataType.LONG);
                acc+=")";
                // Looks for an account id in that list whose account definition has the fixed
                // cleared-account type; a value means such an account is used.
                DestinyPrimitive idAcc = SQLUtils.getOneSQLValueSelect(actContext, "id", "account acc join account_def ad " +
                                "on acc.id_account_def = ad.id and " +
                                "ad.id_cleared_account_type=8589935590",
                        "acc", acc);
                if (idAcc.hasValue()) {
                    // Each field gets the warning only when its own account equals the id found.
                    if (edit.field("id_account_ct").value().asLong() == idAcc.asLong())
                        edit.field("id_account_ct").warning("Zapis na konto rorachunkowe przy pomocy polecenia księgowania może spowodowoać rozbieżność pomiędzy kontami a " +
                                "rozrachunkami.");
                    if (edit.field("id_account_dt").value().asLong() == idAcc.asLong())
                        edit.field("id_account_dt").warning("Zapis na konto rorachunkowe przy pomocy polecenia księgowania może spowodowoać rozbieżność pomiędzy kontami a " +
                                "rozrachunkami.");
                }
            }
        }
    }

    private void setCurrency(DestinyPrimitive id) throws DestinyGlobalException{
        // A new Currency is built on each call and then loaded by the form's currency id.
        currency = new Currency(null, actContext.getDataProvider().getExecutor());
        currency.getById(id);
    }

    /**
     * True when id_currency equals the fixed id compared here; it reads actEdit afresh on every
     * call.
     */
    public boolean isPLN() throws DestinyGlobalException{
        return actEdit.field("id_currency").value().asDD().isEqual(Long.valueOf(8589934593L));
    }

}
