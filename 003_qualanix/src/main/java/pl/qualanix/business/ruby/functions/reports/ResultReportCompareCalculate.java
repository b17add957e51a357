/*
 * Fills the derived totals of a comparative result report, each kept as a "current" and a "prev"
 * value. When the changed field is "month", it first sets the report date and accounting year from
 * that month and reloads the leaf values through ResultReportCompareEdit.edit. Then edit()
 * rebuilds every subtotal from its parts in a fixed order, since later totals reuse the arrays
 * built for earlier ones. The chain ends in net_profit, from which the loss field is taken.
 */
package pl.qualanix.business.ruby.functions.reports;

import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.business.common.options.ResultReportCompare;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ResultReportCompareCalculate implements RubyFunction
{
    /**
     * Expects arguments[0] to be an EditControl and arguments[1] a DestinyUserContext; any other
     * types fail the casts with a ClassCastException, and the function always returns null.
     */
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException
    {
        _run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    private void _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        // Only a change of "month" reloads account turnovers; for any other change the leaf values
        // are kept as they are and only the totals below are recomputed.
        if (edit.changedData().equals("month"))
        {
            DestinyPrimitive month = edit.field("month").value();
            // Clearing the month returns at once, so the totals are not recomputed for that
            // change.
            if (!month.hasValue())
            {
                return;
            }
            // The date is written before the next line because that line reads it back from the
            // field to find the accounting year, and ResultReportCompareEdit.edit returns without
            // doing anything unless both date and id_acc_year are set.
            edit.field("date").value(DateTimeUtils2.getMonthEndDate(month.asInt()).minusDays(1));
            edit.field("id_acc_year").value(AccYear.findForDate(edit.field("date").value(), context.getDataProvider().getExecutor()).id());
            ResultReportCompareEdit.edit(edit, context);
        }
        edit(edit, context);
    }

    /**
     * Static so that ResultReportCompareEdit.run can call it too, after it has filled the leaf
     * fields. Each total is built by folding addValuesPrevCurrent or minusValuesPrevCurrent over
     * its parts.
     */
    public static void edit(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        new ResultReportCompare(edit.getData(), context.getDataProvider().getExecutor());

        // sale_income = sale_income_jedn_pow + sale_income_sprzed_prod + sale_income_zmiana_produktow + sale_income_netto_towarow + sale_income_koszt_wytworzenia
        DestinyArray sum01 = AccountReportUtils.addValuesPrevCurrent(edit.field("sale_income_jedn_pow").valueArray(), edit.field("sale_income_sprzed_prod").valueArray());
        sum01 = AccountReportUtils.addValuesPrevCurrent(sum01, edit.field("sale_income_zmiana_produktow").valueArray());
        sum01 = AccountReportUtils.addValuesPrevCurrent(sum01, edit.field("sale_income_netto_towarow").valueArray());
        sum01 = AccountReportUtils.addValuesPrevCurrent(sum01, edit.field("sale_income_koszt_wytworzenia").valueArray());
        edit.field("sale_income").value(sum01);

        // cost = cost_amortyzacja + cost_zuzycie_materialow + cost_uslugi_obce + cost_podatki + cost_wynagrodzenia + cost_ubezpieczenia + cost_pozostale + cost_sprzedane_towary
        DestinyArray sum07 = AccountReportUtils.addValuesPrevCurrent(edit.field("cost_amortyzacja").valueArray(), edit.field("cost_zuzycie_materialow").valueArray());
        sum07 = AccountReportUtils.addValuesPrevCurrent(sum07, edit.field("cost_uslugi_obce").valueArray());
        sum07 = AccountReportUtils.addValuesPrevCurrent(sum07, edit.field("cost_podatki").valueArray());
        sum07 = AccountReportUtils.addValuesPrevCurrent(sum07, edit.field("cost_wynagrodzenia").valueArray());
        sum07 = AccountReportUtils.addValuesPrevCurrent(sum07, edit.field("cost_ubezpieczenia").valueArray());
        sum07 = AccountReportUtils.addValuesPrevCurrent(sum07, edit.field("cost_pozostale").valueArray());
        sum07 = AccountReportUtils.addValuesPrevCurrent(sum07, edit.field("cost_sprzedane_towary").valueArray());
        edit.field("cost").value(sum07);

        // sale_profit = sale_income - cost
        DestinyArray sum17 = AccountReportUtils.minusValuesPrevCurrent(sum01, sum07);
        edit.field("sale_profit").value(sum17);

        // other_income = other_income_zysk_aktywa + other_income_dotacje + other_income_inne
        DestinyArray sum18 = AccountReportUtils.addValuesPrevCurrent(edit.field("other_income_zysk_aktywa").valueArray(),
                edit.field("other_income_dotacje").valueArray());
        sum18 = AccountReportUtils.addValuesPrevCurrent(sum18, edit.field("other_income_inne").valueArray());
        edit.field("other_income").value(sum18);

        // other_cost = other_cost_strata_aktywa + other_cost_aktualizacja + other_cost_inne
        DestinyArray sum22 = AccountReportUtils.addValuesPrevCurrent(edit.field("other_cost_strata_aktywa").valueArray(), edit.field("other_cost_aktualizacja").valueArray());
        sum22 = AccountReportUtils.addValuesPrevCurrent(sum22, edit.field("other_cost_inne").valueArray());
        edit.field("other_cost").value(sum22);

        // profit = sale_profit + other_income - other_cost
        DestinyArray sum26 = AccountReportUtils.addValuesPrevCurrent(sum17, sum18);
        sum26 = AccountReportUtils.minusValuesPrevCurrent(sum26, sum22);
        edit.field("profit").value(sum26);

        // fin_income = fin_income_dywidendy + fin_income_dywidendy_jedn_pow + fin_income_odsetki + fin_income_odsetki_jedn_pow + fin_income_zbycie_inwestycji + fin_income_aktualizacja_inwestycji + fin_income_inne
        DestinyArray sum27 = AccountReportUtils.addValuesPrevCurrent(edit.field("fin_income_dywidendy").valueArray(), edit.field("fin_income_dywidendy_jedn_pow").valueArray());
        sum27 = AccountReportUtils.addValuesPrevCurrent(sum27, edit.field("fin_income_odsetki").valueArray());
        sum27 = AccountReportUtils.addValuesPrevCurrent(sum27, edit.field("fin_income_odsetki_jedn_pow").valueArray());
        sum27 = AccountReportUtils.addValuesPrevCurrent(sum27, edit.field("fin_income_zbycie_inwestycji").valueArray());
        sum27 = AccountReportUtils.addValuesPrevCurrent(sum27, edit.field("fin_income_aktualizacja_inwestycji").valueArray());
        sum27 = AccountReportUtils.addValuesPrevCurrent(sum27, edit.field("fin_income_inne").valueArray());
        edit.field("fin_income").value(sum27);

        // fin_cost = fin_cost_odsetki + fin_cost_odsetki_jedn_pow + fin_cost_zbycie_inwestycji + fin_cost_aktualizacja_inwestycji + fin_cost_inne
        DestinyArray sum35 = AccountReportUtils.addValuesPrevCurrent(edit.field("fin_cost_odsetki").valueArray(), edit.field("fin_cost_odsetki_jedn_pow").valueArray());
		sum35 = AccountReportUtils.addValuesPrevCurrent(sum35, edit.field("fin_cost_zbycie_inwestycji").valueArray());
       	sum35 = AccountReportUtils.addValuesPrevCurrent(sum35, edit.field("fin_cost_aktualizacja_inwestycji").valueArray());
        sum35 = AccountReportUtils.addValuesPrevCurrent(sum35, edit.field("fin_cost_inne").valueArray());
        edit.field("fin_cost").value(sum35);

        // activity_profit = profit + fin_income - fin_cost
        DestinyArray sum41 = AccountReportUtils.addValuesPrevCurrent(sum26, sum27);
        sum41 = AccountReportUtils.minusValuesPrevCurrent(sum41, sum35);
        edit.field("activity_profit").value(sum41);

        // result_special_events = result_special_events_profit - result_special_events_loss
        DestinyArray sum42 = AccountReportUtils.minusValuesPrevCurrent(edit.field("result_special_events_profit").valueArray(), edit.field("result_special_events_loss").valueArray());
        edit.field("result_special_events").value(sum42);

        // gross_profit = activity_profit + result_special_events
        DestinyArray sum45 = AccountReportUtils.addValuesPrevCurrent(sum41, sum42);
        edit.field("gross_profit").value(sum45);

        //net_profit = (gross_profit - income_tax - other_decrease)
       	DestinyArray sum48 = AccountReportUtils.minusValuesPrevCurrent(sum45, edit.field("income_tax").valueArray());
        sum48 = AccountReportUtils.minusValuesPrevCurrent(sum48, edit.field("other_decrease").valueArray());
        edit.field("net_profit").value(sum48);

        //loss = net_profit where net_profit < 0, separately for current and prev
        DestinyArray lost = new DestinyArray();
        DestinyMap lostMap = new DestinyMap();
        lost.add(lostMap);
        // Reads only the first map of the net_profit array, so that map must carry both "current"
        // and "prev" decimals.
        if(sum48.getMap(0).getDecimal("current").lessThan(DestinyDecimal.ZERO))
               lostMap.setParam("current", sum48.getMap(0).getDecimal("current").toPrimitive());
        if(sum48.getMap(0).getDecimal("prev").lessThan(DestinyDecimal.ZERO))
               lostMap.setParam("prev", sum48.getMap(0).getDecimal("prev").toPrimitive());

        // Written on every call, so a period whose net_profit turns non-negative loses its key
        // here instead of keeping an old loss.
        edit.field("loss").value(lost);

    }

}
