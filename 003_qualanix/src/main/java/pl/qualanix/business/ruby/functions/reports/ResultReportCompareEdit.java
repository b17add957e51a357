/*
 * Loads account turnovers from the ledger into the leaf fields of the comparative result report:
 * the "current" column covers the start of the selected accounting year up to the report date, and
 * the "prev" column covers the whole previous year. Only account vars of two accepted types are
 * used, each posting its debit-minus-credit amount into the report field named by its assets
 * value. Some specific vars are summed separately instead, and only the net difference of each
 * pair is posted, to one of two opposite fields. After this, ResultReportCompareCalculate.edit
 * recomputes the totals from these leaves.
 */
package pl.qualanix.business.ruby.functions.reports;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.decree.options.AccountVar;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery;
import pl.qualanix.business.common.decree.reports.accountreport.AccountCondition;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ResultReportCompareEdit implements RubyFunction
{

    /**
     * The order matters: the totals computed by ResultReportCompareCalculate.edit read the leaf
     * fields that edit has just written.
     */
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException
    {
        edit((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        ResultReportCompareCalculate.edit((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    /**
     * Only account vars of these two type ids take part; calculateValues also flips the sign for
     * the first of them.
     */
    private static boolean isValidAccVarType(DestinyPrimitive idAccVarType)
    {
        return idAccVarType.asLong() == 8589935162L
                || idAccVarType.asLong() == 8589935163L;
    }

    /**
     * Loads every AccountVar and keeps those of an accepted type, keyed by id; if two share an id,
     * the later one in the list replaces the earlier.
     */
    protected static Map<Long, AccountVar> getAccountVarById(DestinyUserContext context) throws DestinyGlobalException
    {
        List<AccountVar> list = new AccountVar(null, context.getDataProvider().getExecutor()).getAll();
        Map<Long, AccountVar> result = new HashMap<>();
        for (AccountVar var : list)
        {
            if (isValidAccVarType(var.idAccVarType()))
            {
                result.put(var.id().asLong(), var);
            }
        }
        return result;
    }

    protected static void calculateValues(AccountCondition accountCondition, Map<Long, AccountVar> accountVarById, EditControl edit, String field, DestinyUserContext context) throws DestinyGlobalException
    {
        // Each returned row carries id_account_var, value_dt and value_ct, which the loop below
        // reads.
        DestinyArray valuesArray = DecreeAccountQuery.selectAccountTurnover(
                context, "(pos.bo_type = 0 or pos.bo_type is null)", DecreeAccountQuery.AccountSide.BOTH, accountCondition);
        // Besides the fields cleared for the rows, the four fields below are cleared because they
        // are filled only from the netted sums after the loop, not from any single row.
        AccountReportUtils.clearExistsValuesForResultReport(edit, field, valuesArray, accountVarById);
        AccountReportUtils.clearValue(edit, field, "fin_income_inne");
        AccountReportUtils.clearValue(edit, field, "fin_cost_inne");
        AccountReportUtils.clearValue(edit, field, "other_income_zysk_aktywa");
        AccountReportUtils.clearValue(edit, field, "other_cost_strata_aktywa");

        // The first four accumulators form two pairs that are netted after the loop; the last two
        // are posted to fixed fields.
        DestinyDecimal roznKursCost = DestinyDecimal.ZERO;
        DestinyDecimal roznKursIncome = DestinyDecimal.ZERO;
        DestinyDecimal fixedAssetSaleCost = DestinyDecimal.ZERO; // sprzedaż środków trwałych.
        DestinyDecimal fixedAssetSaleIncome = DestinyDecimal.ZERO;
        DestinyDecimal wynagrodzeniaEmer = DestinyDecimal.ZERO; // Odprawy emerytalne
        DestinyDecimal akcyza = DestinyDecimal.ZERO; // Akcyza

        for (int i = 0; i < valuesArray.size(); i++)
        {
            DestinyMap valueRow = valuesArray.getMap(i);

            // Rows whose account var is not in the map, because it has another type or is unknown,
            // are skipped.
            AccountVar accountVar = accountVarById.get(valueRow.getPrimitive("id_account_var").asLong());
            if (accountVar != null)
            {
                // These four ids feed only their accumulators and never reach the assets-field
                // posting below.
                if (accountVar.id().asLong() == 8589935147L)
                {
                    roznKursIncome = roznKursIncome.add(valueRow.getDecimal("value_ct").subtract(valueRow.getDecimal("value_dt")));
                }
                else if (accountVar.id().asLong() == 8589935146L)
                {
                    roznKursCost = roznKursCost.add(valueRow.getDecimal("value_dt").subtract(valueRow.getDecimal("value_ct")));
                }
                else if (accountVar.id().asLong() == 8589935640L) // sprzedaż środków trwałych
                {
                    fixedAssetSaleCost = fixedAssetSaleCost.add(valueRow.getDecimal("value_dt").subtract(valueRow.getDecimal("value_ct")));
                }
                else if (accountVar.id().asLong() == 8589935254L) // sprzedaż środków trwałych
                {
                    fixedAssetSaleIncome = fixedAssetSaleIncome.add(valueRow.getDecimal("value_ct").subtract(valueRow.getDecimal("value_dt")));
                }
                else
                {
                    // Unlike the four ids above, these two are accumulated and then still continue
                    // to the assets-field posting below.
                    if (accountVar.id().asLong() == 8589934614L) // Odprawy emerytalne
                    {
                        wynagrodzeniaEmer = wynagrodzeniaEmer.add(valueRow.getDecimal("value_dt").subtract(valueRow.getDecimal("value_ct")));
                    }
                    if (accountVar.id().asLong() == 8589935166L) // Akcyza
                    {
                        akcyza = akcyza.add(valueRow.getDecimal("value_dt").subtract(valueRow.getDecimal("value_ct")));
                    }
                    String fieldName = accountVar.assets().asString();
                    if (!fieldName.trim().isEmpty())
                    {
                        // The amount is debit minus credit, negated for type 8589935162L. Example:
                        // value_dt 100 and value_ct 40 give 60, or -60 for a var of that type.
                        DestinyDecimal value = valueRow.getDecimal("value_dt").subtract(valueRow.getDecimal("value_ct"));
                        if (accountVar.idAccVarType().asLong() == 8589935162L)
                        {
                            value = value.negate();
                        }
                        AccountReportUtils.addValueToRaport(edit, field, fieldName, value);
                    }
                }
            }
        }

        // Only the surplus of the larger side is posted, and equal sides post nothing. Example:
        // income 300 and cost 120 add 180 to fin_income_inne.
        if (!roznKursIncome.isEqual(roznKursCost))
        {
            if (roznKursIncome.biggerThan(roznKursCost))
            {
                roznKursIncome = roznKursIncome.subtract(roznKursCost);
                AccountReportUtils.addValueToRaport(edit, field, "fin_income_inne", roznKursIncome);
            }
            else
            {
                roznKursCost = roznKursCost.subtract(roznKursIncome);
                AccountReportUtils.addValueToRaport(edit, field, "fin_cost_inne", roznKursCost);
            }
        }

        if (!fixedAssetSaleCost.isEqual(fixedAssetSaleIncome))
        {
            if (fixedAssetSaleIncome.biggerThan(fixedAssetSaleCost))
            {
                fixedAssetSaleIncome = fixedAssetSaleIncome.subtract(fixedAssetSaleCost);
                AccountReportUtils.addValueToRaport(edit, field, "other_income_zysk_aktywa", fixedAssetSaleIncome);
            }
            else
            {
                fixedAssetSaleCost = fixedAssetSaleCost.subtract(fixedAssetSaleIncome);
                AccountReportUtils.addValueToRaport(edit, field, "other_cost_strata_aktywa", fixedAssetSaleCost);
            }
        }
        // Excise is posted even when it sums to zero, while the other amount below is posted only
        // when it is non-zero.
        AccountReportUtils.addValueToRaport(edit, field, "cost_podatki", akcyza);

        if (!wynagrodzeniaEmer.isEqualZero())
        {
            AccountReportUtils.addValueToRaport(edit, field, "cost_ubezpieczenia", wynagrodzeniaEmer);
        }
    }

    /**
     * Returns without doing anything unless both the report date and the accounting year are set;
     * otherwise it fills the "current" and then the "prev" column.
     */
    public static void edit(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyPrimitive reportDate = edit.field("date").value();
        DestinyPrimitive idAccYear = edit.field("id_acc_year").value();
        if (!reportDate.hasValue() || !idAccYear.hasValue())
        {
            return;
        }
        Map<Long, AccountVar> accountVarById = getAccountVarById(context);
        // current values
        AccYear accYear = new AccYear(null, context.getDataProvider().getExecutor());
        accYear.getById(idAccYear);
        AccountCondition accountCondition = new AccountCondition();
        accountCondition.startDate = accYear.dateFrom();
        // The end date is set one day after the report date.
        accountCondition.endDate = new DestinyPrimitive(reportDate.asDateTime().plusDays(1));
        accountCondition.valueType = new DestinyPrimitive(Long.valueOf(8589935060L));
        accountCondition.accountVarValues = new DestinyArray();
        // Restricts the turnover query to the ids of the account vars kept by getAccountVarById.
        accountCondition.accountVarValues.addAll(accountVarById.keySet());

        calculateValues(accountCondition, accountVarById, edit, "current", context);

        // prev values
        AccYear prevAccYear = AccYear.findPrevAccYear(accYear, context);
        // The same condition object is reused with only the dates changed, so the value type and
        // the var list carry over. Without a usable previous year, calculateValues does not run
        // for "prev", so that column is neither cleared nor refilled here.
        if (prevAccYear != null && prevAccYear.hasValues())
        {
            accountCondition.startDate = prevAccYear.dateFrom();
            accountCondition.endDate = new DestinyPrimitive(prevAccYear.dateTo().asDateTime().plusDays(1));
            calculateValues(accountCondition, accountVarById, edit, "prev", context);
        }
    }
}
