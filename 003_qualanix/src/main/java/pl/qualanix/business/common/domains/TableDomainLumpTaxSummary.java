/*
 * Wraps a table of lump tax summary rows, one TableDomainLumpTaxSummaryPos each, keyed by a sum
 * calculation method id. The two lookups search every row for that id. The delegating accessors
 * and addIncome act only on the row held in the inherited wrapped field. A caller must therefore
 * make the wanted row current before reading or writing it.
 */
package pl.qualanix.business.common.domains;

import com.google.common.base.Predicate;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainLumpTaxSummary extends DestinyPositionedTableDomain<TableDomainLumpTaxSummaryPos> {

    public TableDomainLumpTaxSummary(DestinyArray array, DestinyExecutor executor) {
        super(array, executor);
    }

    /**
     * Returns the first row whose sum calculation method id equals the argument, or null. A null
     * row never matches. If several rows share the same id, only the first one is found.
     */
    public TableDomainLumpTaxSummaryPos getPosByIdSumCalculationMethodOrNull(final long idSumCalculationMethod) {
        return getFirstByCriteriaOrNull(new Predicate<TableDomainLumpTaxSummaryPos>() {
            @Override
            public boolean apply(TableDomainLumpTaxSummaryPos input) {
                return input != null && input.idSumCalculationMethod().asLong() == idSumCalculationMethod;
            }
        });
    }

    /**
     * When no row matches, this returns createWrapped(null) rather than null; otherwise it returns
     * the same row as the OrNull lookup.
     */
    public TableDomainLumpTaxSummaryPos getPosByIdSumCalculationMethodOrEmpty(long idSumCalculationMethod) {
        TableDomainLumpTaxSummaryPos result = getPosByIdSumCalculationMethodOrNull(idSumCalculationMethod);
        if (result == null)
            return createWrapped(null);
        return result;
    }

    /**
     * Each method from here on forwards to the row held in wrapped and touches no other row of the
     * table.
     */
    public DestinyPrimitive idSumCalculationMethod() {
        return wrapped.idSumCalculationMethod();
    }

    public void setIncome20(DestinyPrimitive value) {
        wrapped.setIncome20(value);
    }

    public void setIncome55(DestinyPrimitive value) {
        wrapped.setIncome55(value);
    }

    public DestinyPrimitive income10() {
        return wrapped.income10();
    }

    public DestinyPrimitive finalTax() {
        return wrapped.finalTax();
    }

    public DestinyPrimitive income3() {
        return wrapped.income3();
    }

    public DestinyPrimitive zus53() {
        return wrapped.zus53();
    }

    public void setIncome10(DestinyPrimitive value) {
        wrapped.setIncome10(value);
    }

    public DestinyPrimitive fullTax() {
        return wrapped.fullTax();
    }

    public void setIdSumCalculationMethod(DestinyPrimitive value) {
        wrapped.setIdSumCalculationMethod(value);
    }

    public void setZus52(DestinyPrimitive value) {
        wrapped.setZus52(value);
    }

    public void setTaxBase(DestinyPrimitive value) {
        wrapped.setTaxBase(value);
    }

    public void setFinalTax(DestinyPrimitive value) {
        wrapped.setFinalTax(value);
    }

    public void setIncome3(DestinyPrimitive value) {
        wrapped.setIncome3(value);
    }

    public DestinyPrimitive zus51() {
        return wrapped.zus51();
    }

    public void setFullTax(DestinyPrimitive value) {
        wrapped.setFullTax(value);
    }

    public DestinyPrimitive income17() {
        return wrapped.income17();
    }

    public void setZus53(DestinyPrimitive value) {
        wrapped.setZus53(value);
    }

    /**
     * Passes the rate id through to the current row. That row adds value to the income column
     * chosen by the id and ignores any id it does not know.
     */
    public void addIncome(DestinyPrimitive idLumpVatRate, DestinyPrimitive value) {
        wrapped.addIncome(idLumpVatRate, value);
    }

    public DestinyPrimitive income55() {
        return wrapped.income55();
    }

    public void setIncome85(DestinyPrimitive value) {
        wrapped.setIncome85(value);
    }

    public DestinyPrimitive income20() {
        return wrapped.income20();
    }

    public DestinyPrimitive zus52() {
        return wrapped.zus52();
    }

    public void setIncome17(DestinyPrimitive value) {
        wrapped.setIncome17(value);
    }

    public void setZus51(DestinyPrimitive value) {
        wrapped.setZus51(value);
    }

    public DestinyPrimitive taxBase() {
        return wrapped.taxBase();
    }

    public DestinyPrimitive income85() {
        return wrapped.income85();
    }

}
