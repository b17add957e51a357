/*
 * Derives the net income fields from amounts held by a PitWorker built over the form's data. Most
 * fields are an income minus its matching cost. Work income combines two incomes and two costs,
 * and a few fields copy an income unchanged.
 */
package pl.qualanix.business.ruby.functions.reports;

import pl.qualanix.business.common.options.PitWorker;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class Pit11Calculate implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {

        // arguments[0] must be the EditControl and arguments[1] the DestinyUserContext; the
        // function always returns null.
        _run(((EditControl) arguments[0]), ((DestinyUserContext) arguments[1]));

        return null;
    }

    private void _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        PitWorker pit11 = new PitWorker(edit.getData(), context.getDataProvider().getExecutor());

        // Two income amounts minus two costs, so incomes of 10000 and 2000 with costs of 1500 and
        // 500 give 10000.
        edit.field("net_income_work").value(
                pit11.incomeWork().asDD()
                        .add(pit11.incomeWorkArt22().asDD())
                        .subtract(pit11.costWork().asDD())
                        .subtract(pit11.costWorkArt22().asDD())
        );

        // Social, pension, detention and guaranteed-fund incomes are copied as net with no cost
        // subtracted.
        edit.field("net_income_spol").value(
                pit11.incomeSpol().asDD()
        );

        edit.field("net_income_em_ren").value(
                pit11.incomeEmRent().asDD()
        );

        edit.field("net_income_areszt").value(
                pit11.incomeAreszt().asDD()
        );

        edit.field("net_income_fgsp").value(
                pit11.incomeFgsp().asDD()
        );

        edit.field("net_income_zlec").value(
                pit11.incomeZlec().asDD()
                        .subtract(pit11.costZlec().asDD())
        );

        edit.field("net_income_spoleczne").value(
            pit11.incomeSpoleczne().asDD()
                .subtract(pit11.costSpoleczne().asDD())
        );

        edit.field("net_income_autor").value(
            pit11.incomeAutor().asDD()
                .subtract(pit11.costAutor().asDD())
                );

        edit.field("net_income_aktywizacja").value(
            pit11.incomeAktywizacja().asDD()
                .subtract(pit11.costAktywizacja().asDD())
                );

        // The other-income amount comes from the worker already net, and nothing is subtracted
        // here.
        edit.field("net_income_other").value(
                pit11.netIncomeOther().asDD()
        );

    }
}
