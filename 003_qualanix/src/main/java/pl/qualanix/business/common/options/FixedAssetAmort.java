/*
 * Wraps one fixed_asset_amort row: every getter and setter reads or writes a named column in the
 * inherited values map, so all accessors share that one map. It can also load the linked fixed
 * asset on demand through the executor and cache it. selectAmortToDate returns the amortisation
 * rows of several assets up to the month before a given date, ordered by asset and then by month.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Dane miesieczne amortyzacji poszczególnych 
 */
public class FixedAssetAmort extends DestinyOption {

    public FixedAssetAmort(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public FixedAssetAmort(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "fixed_asset_amort";
    }

    
    public DestinyPrimitive idFixedAsset() {
        return values.getPrimitive("id_fixed_asset");
    }

    public void setIdFixedAsset(DestinyPrimitive idFixedAsset) {
        values.setParam("id_fixed_asset", idFixedAsset);
    }
    
    public DestinyPrimitive month() {
        return values.getPrimitive("month");
    }

    public void setMonth(DestinyPrimitive month) {
        values.setParam("month", month);
    }
    
    /**
     * The column key contains a hyphen (id_sys_const_list-fix_quota), and setIdFixQuota must use
     * exactly the same string for the value to round-trip.
     */
    public DestinyPrimitive idFixQuota() {
        return values.getPrimitive("id_sys_const_list-fix_quota");
    }

    public void setIdFixQuota(DestinyPrimitive idFixQuota) {
        values.setParam("id_sys_const_list-fix_quota", idFixQuota);
    }
    
    public DestinyPrimitive basic() {
        return values.getPrimitive("basic");
    }

    public void setBasic(DestinyPrimitive basic) {
        values.setParam("basic", basic);
    }
    
    public DestinyPrimitive rate() {
        return values.getPrimitive("rate");
    }

    public void setRate(DestinyPrimitive rate) {
        values.setParam("rate", rate);
    }
    
    public DestinyPrimitive quota() {
        return values.getPrimitive("quota");
    }

    public void setQuota(DestinyPrimitive quota) {
        values.setParam("quota", quota);
    }
    
    public DestinyPrimitive amortPercent() {
        return values.getPrimitive("amort_percent");
    }

    public void setAmortPercent(DestinyPrimitive amortPercent) {
        values.setParam("amort_percent", amortPercent);
    }
    
    public DestinyPrimitive depreciation() {
        return values.getPrimitive("depreciation");
    }

    public void setDepreciation(DestinyPrimitive depreciation) {
        values.setParam("depreciation", depreciation);
    }
    
    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive idOrganization) {
        values.setParam("id_organization", idOrganization);
    }
    
    public DestinyPrimitive nonDeductible() {
        return values.getPrimitive("non_deductible");
    }

    public void setNonDeductible(DestinyPrimitive nonDeductible) {
        values.setParam("non_deductible", nonDeductible);
    }



    /**
     * Cache for fixedAsset(); it stays null until the first call. setIdFixedAsset does not reset
     * it, so after the id changes a later call still returns the asset loaded before.
     */
    FixedAsset fixedAsset = null;
    /**
     * On the first call this passes idFixedAsset() to get on a fresh FixedAsset built with no
     * values. Every later call returns that same instance without querying again.
     */
    public FixedAsset fixedAsset() throws DestinyGlobalException {
        if (fixedAsset == null) {
            fixedAsset = new FixedAsset(null, executor);
            fixedAsset.get(idFixedAsset());
        }
        return fixedAsset;
    }

    /**
     * Selects the rows whose month is at or before the month of the day preceding toDate, limited
     * to the ids in id_fixed_asset. A toDate on the first of a month stops at the previous month;
     * any later day of a month includes that month.
     */
    public List<FixedAssetAmort> selectAmortToDate(DestinyPrimitive toDate, DestinyArray id_fixed_asset) throws DestinyGlobalException{

        // month of the day preceding toDate
        toDate = DateTimeUtils2.toMonthYear(toDate.asDateTime().minusDays(1));

        
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        whereBuilder
            .openBracket()
                .addCondition("month", DateTimeUtils2.toMonthYear(toDate.asDateTime()) , StatementConst.WhereOperator.LESS_OR_EQUAL)
            .closeBracket()
            .and()
            .isIn("id_fixed_asset", id_fixed_asset);
        // Ordering by id_fixed_asset and then by month keeps each asset's rows together and in
        // time order.
        return this.getByFieldsAsList(whereBuilder,  "id_fixed_asset, month", DestinyExecutorConst.ORDER_TYPE.ASC);        
    }

    public DestinyPrimitive idPeriodHeader() {
        return values.getPrimitive("id_period_header");
    }

    public void setIdPeriodHeader(DestinyPrimitive idPeriodHeader) {
        values.setParam("id_period_header", idPeriodHeader);
    }
}
