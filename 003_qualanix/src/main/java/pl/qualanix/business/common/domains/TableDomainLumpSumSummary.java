/*
 * Wraps a table of lump-sum summary rows, one TableDomainLumpSumSummaryPos each, and adds lookup
 * by lump rate id and column totals. The accessor pairs read and write only the row held in the
 * inherited wrapped field. The lookups and sums instead walk every row, through
 * getFirstByCriteriaOrNull or through size and getPos.
 */
package pl.qualanix.business.common.domains;

import com.google.common.base.Predicate;

import java.math.BigDecimal;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainLumpSumSummary extends DestinyPositionedTableDomain<TableDomainLumpSumSummaryPos>{

    public TableDomainLumpSumSummary(DestinyArray array, DestinyExecutor executor) {
        super(array, executor);
    }

    /**
     * Returns the first row whose lump rate id equals idLumpRate, or null when none matches. The
     * predicate checks for null before reading a row's id, so a null row is skipped.
     */
    public TableDomainLumpSumSummaryPos getPosByIdLumpRateOrNull(final long idLumpRate) {
        return getFirstByCriteriaOrNull(new Predicate<TableDomainLumpSumSummaryPos>() {
            @Override
            public boolean apply(TableDomainLumpSumSummaryPos input) {
                return input != null && input.idLumpRate().asLong() == idLumpRate;
            }
        });
    }

    /**
     * Compares the argument with each row's lump rate id, whatever the parameter is called. When
     * no row matches, it returns createWrapped(null) instead of null.
     */
    public TableDomainLumpSumSummaryPos getPosByidLumpRateOrEmpty(long idSumCalculationMethod) {
        TableDomainLumpSumSummaryPos result = getPosByIdLumpRateOrNull(idSumCalculationMethod);
        if (result == null)
            return createWrapped(null);
        return result;
    }

    /**
     * These accessor pairs act on the current wrapped row, not on the whole table.
     */
    public DestinyPrimitive idLumpRate() {
        return wrapped.idLumpRate();
    }

    public void setIdLumpRate(DestinyPrimitive value) {
        wrapped.setIdLumpRate(value);
    }

    public DestinyPrimitive income() {
        return wrapped.income();
    }

    public void setIncome(DestinyPrimitive value) {
        wrapped.setIncome(value);
    }

    public DestinyPrimitive incomeDeduct() {
        return wrapped.incomeDeduct();
    }

    public void setIncomeDeduct(DestinyPrimitive value) {
        wrapped.setIncomeDeduct(value);
    }

    public DestinyPrimitive taxBase() {
        return wrapped.taxBase();
    }

    public void setTaxBase(DestinyPrimitive value) {
        wrapped.setTaxBase(value);
    }

    public DestinyPrimitive tax() {
        return wrapped.tax();
    }

    public void setTax(DestinyPrimitive value) {
        wrapped.setTax(value);
    }

    /**
     * Starts at zero and adds each row's income as a decimal, so an empty table gives zero.
     * Example: incomes 100 and 250.50 give 350.50. The result of add is not used, so the total
     * relies on add changing result itself.
     */
    public DestinyDecimal getIncomeSum() {
        DestinyDecimalMutable result = new DestinyDecimalMutable(BigDecimal.ZERO);
        for (int i = 0; i < size(); i++) {
            TableDomainLumpSumSummaryPos pos = getPos(i);
            result.add(pos.income().asDD());
        }
        return result;
    }

    /**
     * Totals income_deduct over every row in the same way as getIncomeSum.
     */
    public DestinyDecimal getIncomeDeductSum() {
        DestinyDecimalMutable result = new DestinyDecimalMutable(BigDecimal.ZERO);
        for (int i = 0; i < size(); i++) {
            TableDomainLumpSumSummaryPos pos = getPos(i);
            result.add(pos.incomeDeduct().asDD());
        }
        return result;
    }

    /**
     * Adds each row's tax as it is stored; rows not yet processed by calcTax add whatever tax they
     * already hold.
     */
    public DestinyDecimal getTaxSum() {
        DestinyDecimalMutable result = new DestinyDecimalMutable(BigDecimal.ZERO);
        for (int i = 0; i < size(); i++) {
            TableDomainLumpSumSummaryPos pos = getPos(i);
            result.add(pos.tax().asDD());
        }
        return result;
    }

}
