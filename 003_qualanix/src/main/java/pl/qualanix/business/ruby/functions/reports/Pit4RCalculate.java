/*
 * Fills the computed boxes in four ordered passes, each reading boxes the previous pass wrote.
 * Pairwise sums fill kw_55-66, and those feed the signed sums in kw_143-154. Differences then fill
 * kw_167-178, and their total goes into total_tax.
 */
package pl.qualanix.business.ruby.functions.reports;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class Pit4RCalculate implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {

        _run(((EditControl) arguments[0]), ((DestinyUserContext) arguments[1]));

        return null;
    }

    private void _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        // kw_55-60 = kw_25-30 + kw_43-48
        for (int i = 0; i <= 5; i++) {
            // For i=0 this gives kw_55 = kw_25 + kw_43; the last step, i=5, gives kw_60 = kw_30 +
            // kw_48.
            edit.field("kw_" + String.valueOf(55 + i)).value(
                    edit.field("kw_" + String.valueOf(25 + i)).value().asDD()
                            .add(edit.field("kw_" + String.valueOf(43 + i)).value().asDD())
            );
        }
        // kw_61-66 = kw_37-42 + kw_49-54
        for (int i = 0; i <= 5; i++) {
            edit.field("kw_" + String.valueOf(61 + i)).value(
                    edit.field("kw_" + String.valueOf(37 + i)).value().asDD()
                            .add(edit.field("kw_" + String.valueOf(49 + i)).value().asDD())
            );
        }

        // kw_143-154; kw_91-94 doliczane tylko dla pierwszych czterech pozycji
        for (int i = 0; i <= 11; i++) {
            // Relies on kw_55-66 from the two loops above. For i=0, kw_143 = kw_55 + kw_79 +
            // kw_119 + kw_131 - kw_67 - kw_95 - kw_107 + kw_91.
            DestinyDecimal sum = edit.field("kw_" + String.valueOf(55 + i)).value().asDD()
                    .add(edit.field("kw_" + String.valueOf(79 + i)).value().asDD())
                    .add(edit.field("kw_" + String.valueOf(119 + i)).value().asDD())
                    .add(edit.field("kw_" + String.valueOf(131 + i)).value().asDD())
                    .subtract(edit.field("kw_" + String.valueOf(67 + i)).value().asDD())
                    .subtract(edit.field("kw_" + String.valueOf(95 + i)).value().asDD())
                    .subtract(edit.field("kw_" + String.valueOf(107 + i)).value().asDD());

            // Without this guard, i=4 would add kw_95, a box the i=0 sum already subtracts.
            if (i < 4) {
                sum = sum.add(edit.field("kw_" + String.valueOf(91 + i)).value().asDD());
            }
            edit.field("kw_" + String.valueOf(143 + i)).value(sum);
        }

        // kw_167-178 = kw_143-154 - kw_155-166, suma w total_tax
        DestinyDecimal totalTax = DestinyDecimal.ZERO;
        for (int i = 0; i <= 11; i++) {
            // Reads the kw_143-154 values just written, so this loop must stay after the previous
            // one; total_tax ends up as the sum of kw_167 to kw_178.
            DestinyDecimal sum = edit.field("kw_" + String.valueOf(143 + i)).value().asDD()
                    .subtract(edit.field("kw_" + String.valueOf(155 + i)).value().asDD());
            edit.field("kw_" + String.valueOf(167 + i)).value(sum);
            totalTax = totalTax.add(sum);
        }
        edit.field("total_tax").value(totalTax);

    }
}
