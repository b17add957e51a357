/*
 * Keeps net, VAT and gross amounts on an edit form consistent when one of them or the VAT rate
 * changes. run can rename the four fields through optional arguments 2 to 5, then calls countVat.
 * countVat looks up the rate row and recomputes the other amounts according to which field the
 * user changed.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class CalculateVat implements RubyFunction {

    /**
     * Default field names. run overwrites them when non-empty names are passed, and the new names
     * remain on this instance for later calls.
     */
    String field_net = "net";
    String field_vat = "vat";
    String field_gross = "gross";
    String field_id_vat_rate = "id_vat_rate";

    public Object run(Object... arguments) throws DestinyGlobalException {

        // The optional arguments are positional, so a caller must pass every earlier one to reach
        // a later one. For example, to rename only gross it passes empty strings at positions 2
        // and 3.
        if (arguments.length > 2) {
            String tmp = (String) arguments[2];
            if (!tmp.isEmpty()) {
                field_net = tmp;
            }
        }

        if (arguments.length > 3) {
            String tmp = (String) arguments[3];
            if (!tmp.isEmpty()) {
                field_vat = tmp;
            }
        }

        if (arguments.length > 4) {
            String tmp = (String) arguments[4];
            if (!tmp.isEmpty()) {
                field_gross = tmp;
            }
        }

        if (arguments.length > 5) {
            String tmp = (String) arguments[5];
            if (!tmp.isEmpty()) {
                field_id_vat_rate = tmp;
            }
        }

        countVat((EditControl) arguments[0], (DestinyUserContext) arguments[1]);

        return null;
    }

    private void countVat(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        // The rate row is resolved from the form's current rate id before any branch runs. The
        // rate, net and gross branches use its value.
        VatRate vatRate = VatRate.getRowById(context, edit.field(field_id_vat_rate).value());

        //zmiana stawki
        if (edit.changedData().equals(field_id_vat_rate)) {
            DestinyDecimal vat = MathCurrencyUtils.countNetVat(edit.field(field_net).value().asDD(), vatRate.value().asDD());
            edit.field(field_vat).value(vat);
            edit.field(field_gross).value(edit.field(field_net).value().asDD().add(edit.field(field_vat).value().asDD()));
        }

        //zmiana netto
        if (edit.changedData().equals(field_net)) {
            DestinyDecimal vat = MathCurrencyUtils.countNetVat(edit.field(field_net).value().asDD(), vatRate.value().asDD());
            edit.field(field_vat).value(vat);
            edit.field(field_gross).value(edit.field(field_net).value().asDD().add(edit.field(field_vat).value().asDD()));
        }

        //zmiana vat
        if (edit.changedData().equals(field_vat)) {
            edit.field(field_gross).value(edit.field(field_net).value().asDD().add(edit.field(field_vat).value().asDD()));
        }

        //zmiana brutto
        if (edit.changedData().equals(field_gross)) {
            DestinyDecimal vat = MathCurrencyUtils.countGrossVat(edit.field(field_gross).value().asDD(), vatRate.value().asDD());
            edit.field(field_vat).value(vat);
            edit.field(field_net).value(edit.field(field_gross).value().asDD().subtract(edit.field(field_vat).value().asDD()));
        }

    }
}
