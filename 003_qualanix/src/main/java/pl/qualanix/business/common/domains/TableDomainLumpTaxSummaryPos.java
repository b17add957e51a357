/*
 * Exposes one lump tax summary row as typed accessors over its value map, with each getter and
 * setter pair sharing one column key. Six income columns are chosen by a lump rate id: addIncome
 * adds to the chosen column and getIncome reads it back. Both use the same id-to-column mapping as
 * calcTax in TableDomainLumpSumSummaryPos. The remaining pairs hold ZUS amounts, deducted ZUS
 * amounts, the tax base and the full and final tax, which this class stores but never computes.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainLumpTaxSummaryPos extends DestinyTableDomainPosition {

    public TableDomainLumpTaxSummaryPos(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public DestinyPrimitive idSumCalculationMethod() {
        return values.getPrimitive("id_sys_const_list-sum_calculation_method");
    }

    public void setIdSumCalculationMethod(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-sum_calculation_method", value);
    }

    /**
     * Reads the column's current total, adds value and writes the sum back, so repeated calls
     * build up a total. Example: with income17 at 200, addIncome(8589935013, 50) leaves income17
     * at 250. An id that matches no branch changes nothing and raises no error.
     */
    public void addIncome(DestinyPrimitive idLumpVatRate, DestinyPrimitive value) {
        if (idLumpVatRate.asLong() == 8589935014L)
            values.setParam("income10", income10().asDD().add(value.asDD()).toPrimitive());
        else if (idLumpVatRate.asLong() == 8589935013L)
            values.setParam("income17", income17().asDD().add(value.asDD()).toPrimitive());
        else if (idLumpVatRate.asLong() == 8589935012L)
            values.setParam("income20", income20().asDD().add(value.asDD()).toPrimitive());
        else if (idLumpVatRate.asLong() == 8589935017L)
            values.setParam("income3", income3().asDD().add(value.asDD()).toPrimitive());
        else if (idLumpVatRate.asLong() == 8589935016L)
            values.setParam("income55", income55().asDD().add(value.asDD()).toPrimitive());
        else if (idLumpVatRate.asLong() == 8589935015L)
            values.setParam("income85", income85().asDD().add(value.asDD()).toPrimitive());
    }

    /**
     * Maps the id to its income column using the same ids as addIncome; for example, 8589935015
     * returns income85. An unknown id returns null rather than a zero value, so callers must check
     * for null.
     */
    public DestinyPrimitive getIncome(long idLumpVatRate) {
        if (idLumpVatRate == 8589935014L)
            return income10();
        else if (idLumpVatRate == 8589935013L)
            return income17();
        else if (idLumpVatRate == 8589935012L)
            return income20();
        else if (idLumpVatRate == 8589935017L)
            return income3();
        else if (idLumpVatRate == 8589935016L)
            return income55();
        else if (idLumpVatRate == 8589935015L)
            return income85();
        // Reached only when the id matches none of the six branches.
        return null;
    }

    public DestinyPrimitive income85() {
        return values.getPrimitive("income85");
    }

    public void setIncome85(DestinyPrimitive value) {
        values.setParam("income85", value);
    }

    public DestinyPrimitive income10() {
        return values.getPrimitive("income10");
    }

    public void setIncome10(DestinyPrimitive value) {
        values.setParam("income10", value);
    }

    public DestinyPrimitive income55() {
        return values.getPrimitive("income55");
    }

    public void setIncome55(DestinyPrimitive value) {
        values.setParam("income55", value);
    }

    public DestinyPrimitive income3() {
        return values.getPrimitive("income3");
    }

    public void setIncome3(DestinyPrimitive value) {
        values.setParam("income3", value);
    }

    public DestinyPrimitive income20() {
        return values.getPrimitive("income20");
    }

    public void setIncome20(DestinyPrimitive value) {
        values.setParam("income20", value);
    }

    public DestinyPrimitive income17() {
        return values.getPrimitive("income17");
    }

    public void setIncome17(DestinyPrimitive value) {
        values.setParam("income17", value);
    }

    /**
     * zus_51, zus_52 and zus_53 each have a deducted_ counterpart further down. Every one is
     * stored under its own key, and no method here keeps a pair in step.
     */
    public DestinyPrimitive zus51() {
        return values.getPrimitive("zus_51");
    }

    public void setZus51(DestinyPrimitive value) {
        values.setParam("zus_51", value);
    }

    public DestinyPrimitive zus52() {
        return values.getPrimitive("zus_52");
    }

    public void setZus52(DestinyPrimitive value) {
        values.setParam("zus_52", value);
    }

    public DestinyPrimitive zus53() {
        return values.getPrimitive("zus_53");
    }

    public void setZus53(DestinyPrimitive value) {
        values.setParam("zus_53", value);
    }

    public DestinyPrimitive taxBase() {
        return values.getPrimitive("tax_base");
    }

    public void setTaxBase(DestinyPrimitive value) {
        values.setParam("tax_base", value);
    }

    /**
     * full_tax and final_tax are separate keys; nothing in this class derives one from the other
     * or from tax_base.
     */
    public DestinyPrimitive fullTax() {
        return values.getPrimitive("full_tax");
    }

    public void setFullTax(DestinyPrimitive value) {
        values.setParam("full_tax", value);
    }

    public DestinyPrimitive finalTax() {
        return values.getPrimitive("final_tax");
    }

    public void setFinalTax(DestinyPrimitive value) {
        values.setParam("final_tax", value);
    }

    /**
     * The deducted ZUS pairs are reachable only through this class, because
     * TableDomainLumpTaxSummary does not forward them.
     */
    public DestinyPrimitive deductedZus51() {
        return values.getPrimitive("deducted_zus_51");
    }

    public void setDeductedZus51(DestinyPrimitive value) {
        values.setParam("deducted_zus_51", value);
    }

    public DestinyPrimitive deductedZus52() {
        return values.getPrimitive("deducted_zus_52");
    }

    public void setDeductedZus52(DestinyPrimitive value) {
        values.setParam("deducted_zus_52", value);
    }

    public DestinyPrimitive deductedZus53() {
        return values.getPrimitive("deducted_zus_53");
    }

    public void setDeductedZus53(DestinyPrimitive value) {
        values.setParam("deducted_zus_53", value);
    }
}
