/*
 * Typed accessors over the data of the result_report_compare option, most of them line items kept
 * as arrays under snake_case keys such as sale_income, cost and net_profit. Each table getter
 * reads its array with getArrayParam and wraps it in TableDomainPrevCurrentValue, and each
 * matching setter unwraps it with getArray() and stores the array under the same key, so the two
 * methods of a pair always use one key string. The last three pairs instead read and write
 * DestinyPrimitive values directly. All accessors share the inherited values field; apart from
 * five key constants the class keeps no fields of its own and does no arithmetic across items.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrevCurrentValue;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Extends DestinyOption, which provides the values field that every accessor reads and writes, and
 * which receives the executor passed through the constructor.
 */
public class ResultReportCompare extends DestinyOption
{
    /**
     * Five key constants for use outside this class; each equals the literal used by one accessor
     * pair below, and the accessors themselves do not read these constants.
     */
    public final static String FIN_COST_INNE = "fin_cost_inne";
    public final static String FIN_INCOME_INNE = "fin_income_inne";
    /**
     * Same string as the key in costUbezpieczenia and setCostUbezpieczenia; changing one without
     * the other would split the data across two keys.
     */
    public final static String COST_UBEZPIECZENIA = "cost_ubezpieczenia";
    /**
     * FIXED_COST_SALE equals the key of otherCostStrataAktywa, and FIXED_INCOME_SALE equals the
     * key of otherIncomeZyskAktywa, so these constant names do not echo their key text.
     */
    public final static String FIXED_COST_SALE = "other_cost_strata_aktywa";
    public final static String FIXED_INCOME_SALE = "other_income_zysk_aktywa";

    /**
     * Only constructor: both arguments go to DestinyOption unchanged, and there is no form that
     * loads a record by id.
     */
    public ResultReportCompare(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    @Override
    public String getOptionName()
    {
        return "result_report_compare";
    }

    /**
     * Each call builds a new TableDomainPrevCurrentValue around whatever getArrayParam returns for
     * cost_wynagrodzenia, so two calls give two distinct wrapper objects even when the data is
     * unchanged; compare results by content rather than by reference.
     */
    public TableDomainPrevCurrentValue costWynagrodzenia()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_wynagrodzenia"));
    }

    /**
     * getArray() is called on value before setParam runs, so a null argument throws
     * NullPointerException and leaves the stored entry untouched; the same holds for every table
     * setter below.
     */
    public void setCostWynagrodzenia(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_wynagrodzenia", value.getArray());
    }

    /**
     * To change a line item, read it, edit the returned wrapper and pass it back to the matching
     * setter, which writes the whole array under the key again.
     */
    public TableDomainPrevCurrentValue costSprzedaneTowary()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_sprzedane_towary"));
    }

    public void setCostSprzedaneTowary(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_sprzedane_towary", value.getArray());
    }

    /**
     * fin_cost_odsetki and fin_cost_odsetki_jedn_pow at finCostOdsetkiJednPow are distinct keys;
     * neither accessor reads or updates the other.
     */
    public TableDomainPrevCurrentValue finCostOdsetki()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_cost_odsetki"));
    }

    public void setFinCostOdsetki(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_cost_odsetki", value.getArray());
    }

    public TableDomainPrevCurrentValue costUslugiObce()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_uslugi_obce"));
    }

    public void setCostUslugiObce(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_uslugi_obce", value.getArray());
    }

    public TableDomainPrevCurrentValue resultSpecialEventsProfit()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("result_special_events_profit"));
    }

    public void setResultSpecialEventsProfit(TableDomainPrevCurrentValue value)
    {
        values.setParam("result_special_events_profit", value.getArray());
    }

    public TableDomainPrevCurrentValue finCostOdsetkiJednPow()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_cost_odsetki_jedn_pow"));
    }

    public void setFinCostOdsetkiJednPow(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_cost_odsetki_jedn_pow", value.getArray());
    }

    /**
     * fin_income is stored apart from the fin_income_* items; nothing in this class sums them, so
     * a caller that sets a part must set the total itself to keep the two consistent.
     */
    public TableDomainPrevCurrentValue finIncome()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_income"));
    }

    public void setFinIncome(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_income", value.getArray());
    }

    public TableDomainPrevCurrentValue saleIncomeKosztWytworzenia()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("sale_income_koszt_wytworzenia"));
    }

    public void setSaleIncomeKosztWytworzenia(TableDomainPrevCurrentValue value)
    {
        values.setParam("sale_income_koszt_wytworzenia", value.getArray());
    }

    public TableDomainPrevCurrentValue finIncomeOdsetkiJednPow()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_income_odsetki_jedn_pow"));
    }

    public void setFinIncomeOdsetkiJednPow(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_income_odsetki_jedn_pow", value.getArray());
    }

    public TableDomainPrevCurrentValue finIncomeAktualizacjaInwestycji()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_income_aktualizacja_inwestycji"));
    }

    public void setFinIncomeAktualizacjaInwestycji(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_income_aktualizacja_inwestycji", value.getArray());
    }

    /**
     * sale_income is likewise independent of sale_income_sprzed_prod, sale_income_jedn_pow and the
     * other sale_income_* keys; no setter here recomputes it.
     */
    public TableDomainPrevCurrentValue saleIncome()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("sale_income"));
    }

    public void setSaleIncome(TableDomainPrevCurrentValue value)
    {
        values.setParam("sale_income", value.getArray());
    }

    /**
     * cost_podatki_akcyza is a separate key from cost_podatki at costPodatki; writing one leaves
     * the other as it was.
     */
    public TableDomainPrevCurrentValue costPodatkiAkcyza()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_podatki_akcyza"));
    }

    public void setCostPodatkiAkcyza(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_podatki_akcyza", value.getArray());
    }

    /**
     * Stored under the key temp exactly like the other line items; the class gives it no special
     * handling or clearing.
     */
    public TableDomainPrevCurrentValue temp()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("temp"));
    }

    public void setTemp(TableDomainPrevCurrentValue value)
    {
        values.setParam("temp", value.getArray());
    }

    public TableDomainPrevCurrentValue finIncomeDywidendy()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_income_dywidendy"));
    }

    public void setFinIncomeDywidendy(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_income_dywidendy", value.getArray());
    }

    /**
     * income_tax is stored as its own table; gross_profit and net_profit are not recomputed here
     * when it changes.
     */
    public TableDomainPrevCurrentValue incomeTax()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("income_tax"));
    }

    public void setIncomeTax(TableDomainPrevCurrentValue value)
    {
        values.setParam("income_tax", value.getArray());
    }

    public TableDomainPrevCurrentValue finIncomeOdsetki()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_income_odsetki"));
    }

    public void setFinIncomeOdsetki(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_income_odsetki", value.getArray());
    }

    /**
     * net_profit, profit, gross_profit, sale_profit and activity_profit are five independent keys;
     * none is derived from the others in this class.
     */
    public TableDomainPrevCurrentValue netProfit()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("net_profit"));
    }

    public void setNetProfit(TableDomainPrevCurrentValue value)
    {
        values.setParam("net_profit", value.getArray());
    }

    public TableDomainPrevCurrentValue activityProfit()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("activity_profit"));
    }

    public void setActivityProfit(TableDomainPrevCurrentValue value)
    {
        values.setParam("activity_profit", value.getArray());
    }

    /**
     * result_special_events holds its own array, separate from the keys used by
     * resultSpecialEventsProfit and resultSpecialEventsLoss.
     */
    public TableDomainPrevCurrentValue resultSpecialEvents()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("result_special_events"));
    }

    public void setResultSpecialEvents(TableDomainPrevCurrentValue value)
    {
        values.setParam("result_special_events", value.getArray());
    }

    /**
     * The key is sale_income_netto_towarow, shorter than the method name; search for that literal,
     * not a snake_case form of the method name, when tracing this field.
     */
    public TableDomainPrevCurrentValue saleIncomeNettoTowarowUslug()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("sale_income_netto_towarow"));
    }

    public void setSaleIncomeNettoTowarowUslug(TableDomainPrevCurrentValue value)
    {
        values.setParam("sale_income_netto_towarow", value.getArray());
    }

    public TableDomainPrevCurrentValue finCostZbycieInwestycji()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_cost_zbycie_inwestycji"));
    }

    public void setFinCostZbycieInwestycji(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_cost_zbycie_inwestycji", value.getArray());
    }

    public TableDomainPrevCurrentValue otherCostAktualizacja()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_cost_aktualizacja"));
    }

    public void setOtherCostAktualizacja(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_cost_aktualizacja", value.getArray());
    }

    public TableDomainPrevCurrentValue saleIncomeJednPow()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("sale_income_jedn_pow"));
    }

    public void setSaleIncomeJednPow(TableDomainPrevCurrentValue value)
    {
        values.setParam("sale_income_jedn_pow", value.getArray());
    }

    /**
     * As with fin_income, fin_cost and its fin_cost_* items are separate arrays, each changed only
     * by its own setter.
     */
    public TableDomainPrevCurrentValue finCost()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_cost"));
    }

    public void setFinCost(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_cost", value.getArray());
    }

    public TableDomainPrevCurrentValue resultSpecialEventsLoss()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("result_special_events_loss"));
    }

    public void setResultSpecialEventsLoss(TableDomainPrevCurrentValue value)
    {
        values.setParam("result_special_events_loss", value.getArray());
    }

    /**
     * Key matches COST_UBEZPIECZENIA, so code using the constant and code using these accessors
     * reach the same entry.
     */
    public TableDomainPrevCurrentValue costUbezpieczenia()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_ubezpieczenia"));
    }

    public void setCostUbezpieczenia(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_ubezpieczenia", value.getArray());
    }

    /**
     * Key matches FIXED_INCOME_SALE; the same data is reachable under that constant name.
     */
    public TableDomainPrevCurrentValue otherIncomeZyskAktywa()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_income_zysk_aktywa"));
    }

    public void setOtherIncomeZyskAktywa(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_income_zysk_aktywa", value.getArray());
    }

    public TableDomainPrevCurrentValue otherIncomeDotacje()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_income_dotacje"));
    }

    public void setOtherIncomeDotacje(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_income_dotacje", value.getArray());
    }

    /**
     * other_income and other_cost are held apart from their other_income_* and other_cost_* items;
     * any consistency between them is left to the caller.
     */
    public TableDomainPrevCurrentValue otherIncome()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_income"));
    }

    public void setOtherIncome(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_income", value.getArray());
    }

    /**
     * Key equals FIN_COST_INNE, just as the key of finIncomeInne equals FIN_INCOME_INNE.
     */
    public TableDomainPrevCurrentValue finCostInne()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_cost_inne"));
    }

    public void setFinCostInne(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_cost_inne", value.getArray());
    }

    public TableDomainPrevCurrentValue finIncomeZbycieInwestycji()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_income_zbycie_inwestycji"));
    }

    public void setFinIncomeZbycieInwestycji(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_income_zbycie_inwestycji", value.getArray());
    }

    public TableDomainPrevCurrentValue finCostAktualizacjaInwestycji()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_cost_aktualizacja_inwestycji"));
    }

    public void setFinCostAktualizacjaInwestycji(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_cost_aktualizacja_inwestycji", value.getArray());
    }

    public TableDomainPrevCurrentValue otherCostInne()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_cost_inne"));
    }

    public void setOtherCostInne(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_cost_inne", value.getArray());
    }

    /**
     * profit and the loss key read by loss() are two separate arrays; nothing here resets one when
     * the other is set.
     */
    public TableDomainPrevCurrentValue profit()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("profit"));
    }

    public void setProfit(TableDomainPrevCurrentValue value)
    {
        values.setParam("profit", value.getArray());
    }

    public TableDomainPrevCurrentValue saleIncomeZmianaProduktow()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("sale_income_zmiana_produktow"));
    }

    public void setSaleIncomeZmianaProduktow(TableDomainPrevCurrentValue value)
    {
        values.setParam("sale_income_zmiana_produktow", value.getArray());
    }

    public TableDomainPrevCurrentValue otherIncomeInne()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_income_inne"));
    }

    public void setOtherIncomeInne(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_income_inne", value.getArray());
    }

    public TableDomainPrevCurrentValue saleIncomeSprzedProd()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("sale_income_sprzed_prod"));
    }

    public void setSaleIncomeSprzedProd(TableDomainPrevCurrentValue value)
    {
        values.setParam("sale_income_sprzed_prod", value.getArray());
    }

    public TableDomainPrevCurrentValue costZuzycieMaterialow()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_zuzycie_materialow"));
    }

    public void setCostZuzycieMaterialow(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_zuzycie_materialow", value.getArray());
    }

    public TableDomainPrevCurrentValue otherDecrease()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_decrease"));
    }

    public void setOtherDecrease(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_decrease", value.getArray());
    }

    public TableDomainPrevCurrentValue costPozostale()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_pozostale"));
    }

    public void setCostPozostale(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_pozostale", value.getArray());
    }

    public TableDomainPrevCurrentValue loss()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("loss"));
    }

    public void setLoss(TableDomainPrevCurrentValue value)
    {
        values.setParam("loss", value.getArray());
    }

    public TableDomainPrevCurrentValue grossProfit()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("gross_profit"));
    }

    public void setGrossProfit(TableDomainPrevCurrentValue value)
    {
        values.setParam("gross_profit", value.getArray());
    }

    public TableDomainPrevCurrentValue finIncomeInne()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_income_inne"));
    }

    public void setFinIncomeInne(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_income_inne", value.getArray());
    }

    /**
     * Key equals FIXED_COST_SALE; the two names refer to one entry.
     */
    public TableDomainPrevCurrentValue otherCostStrataAktywa()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_cost_strata_aktywa"));
    }

    public void setOtherCostStrataAktywa(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_cost_strata_aktywa", value.getArray());
    }

    public TableDomainPrevCurrentValue costAmortyzacja()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_amortyzacja"));
    }

    public void setCostAmortyzacja(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_amortyzacja", value.getArray());
    }

    /**
     * cost is separate from each cost_* key such as cost_amortyzacja and cost_pozostale, which are
     * not summed into it here.
     */
    public TableDomainPrevCurrentValue cost()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost"));
    }

    public void setCost(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost", value.getArray());
    }

    /**
     * month is held as a TableDomainPrevCurrentValue like the amounts, not as a DestinyPrimitive
     * like date and report_date below.
     */
    public TableDomainPrevCurrentValue month()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("month"));
    }

    /**
     * Replaces the whole month array with value.getArray(); no method in this class writes only
     * part of it.
     */
    public void setMonth(TableDomainPrevCurrentValue value)
    {
        values.setParam("month", value.getArray());
    }

    public TableDomainPrevCurrentValue finIncomeDywidendyJednPow()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("fin_income_dywidendy_jedn_pow"));
    }

    public void setFinIncomeDywidendyJednPow(TableDomainPrevCurrentValue value)
    {
        values.setParam("fin_income_dywidendy_jedn_pow", value.getArray());
    }

    public TableDomainPrevCurrentValue otherCost()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("other_cost"));
    }

    public void setOtherCost(TableDomainPrevCurrentValue value)
    {
        values.setParam("other_cost", value.getArray());
    }

    public TableDomainPrevCurrentValue costPodatki()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("cost_podatki"));
    }

    public void setCostPodatki(TableDomainPrevCurrentValue value)
    {
        values.setParam("cost_podatki", value.getArray());
    }

    public TableDomainPrevCurrentValue saleProfit()
    {
        return new TableDomainPrevCurrentValue(values.getArrayParam("sale_profit"));
    }

    public void setSaleProfit(TableDomainPrevCurrentValue value)
    {
        values.setParam("sale_profit", value.getArray());
    }

    /**
     * The last three fields are single DestinyPrimitive values read with getPrimitive, with no
     * table wrapper and no new object built per call here.
     */
    public DestinyPrimitive date()
    {
        return values.getPrimitive("date");
    }

    /**
     * Unlike the table setters, this passes the value to setParam as is, so a null argument is not
     * dereferenced in this method.
     */
    public void setDate(DestinyPrimitive value)
    {
        values.setParam("date", value);
    }

    /**
     * report_date and date are distinct keys; setting one does not change the other.
     */
    public DestinyPrimitive reportDate()
    {
        return values.getPrimitive("report_date");
    }

    public void setReportDate(DestinyPrimitive value)
    {
        values.setParam("report_date", value);
    }

    /**
     * Unlike id_car in Route, id_acc_year has no companion object accessor or cache here; callers
     * get only the raw primitive.
     */
    public DestinyPrimitive idAccYear()
    {
        return values.getPrimitive("id_acc_year");
    }

    public void setIdAccYear(DestinyPrimitive value)
    {
        values.setParam("id_acc_year", value);
    }
}
