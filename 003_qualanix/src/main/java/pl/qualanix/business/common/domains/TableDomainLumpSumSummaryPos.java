/*
 * Exposes one lump-sum summary row as typed accessors over its value map, with each getter and
 * setter pair sharing one column key. calcTax reads the lump rate id and tax_base, so both must be
 * set before it is called. It writes its result through setTax, and
 * TableDomainLumpSumSummary.getTaxSum later totals that column.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainLumpSumSummaryPos extends DestinyTableDomainPosition {
    public TableDomainLumpSumSummaryPos(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public DestinyPrimitive idLumpRate() {
        return values.getPrimitive("id_sys_const_list-lump_rate");
    }

    public void setIdLumpRate(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-lump_rate", value);
    }

    // the ids are lump rate entries of the system constant list
    public void calcTax() {
        // Each branch multiplies tax_base by the rate tied to that id and sets the scale to 0.
        // Example: id 8589935013 with a base of 1000 gives 170. An id that matches no branch
        // leaves tax unchanged. The same ids choose the income columns in
        // TableDomainLumpTaxSummaryPos.addIncome.
        if (idLumpRate().asLong() == 8589935014L)
            setTax(taxBase().asDD().multiply(new DestinyDecimal("0.10")).setScale(0).toPrimitive());
        else if (idLumpRate().asLong() == 8589935013L)
            setTax(taxBase().asDD().multiply(new DestinyDecimal("0.17")).setScale(0).toPrimitive());
        else if (idLumpRate().asLong() == 8589935012L)
            setTax(taxBase().asDD().multiply(new DestinyDecimal("0.20")).setScale(0).toPrimitive());
        else if (idLumpRate().asLong() == 8589935017L)
            setTax(taxBase().asDD().multiply(new DestinyDecimal("0.03")).setScale(0).toPrimitive());
        else if (idLumpRate().asLong() == 8589935016L)
            setTax(taxBase().asDD().multiply(new DestinyDecimal("0.055")).setScale(0).toPrimitive());
        else if (idLumpRate().asLong() == 8589935015L)
            setTax(taxBase().asDD().multiply(new DestinyDecimal("0.085")).setScale(0).toPrimitive());
    }

    public DestinyPrimitive income() {
        return values.getPrimitive("income");
    }

    public void setIncome(DestinyPrimitive value) {
        values.setParam("income", value);
    }

    public DestinyPrimitive incomeDeduct() {
        return values.getPrimitive("income_deduct");
    }

    public void setIncomeDeduct(DestinyPrimitive value) {
        values.setParam("income_deduct", value);
    }

    /**
     * tax_base is what calcTax multiplies; setting it does not recompute tax, so calcTax must be
     * called again afterwards.
     */
    public DestinyPrimitive taxBase() {
        return values.getPrimitive("tax_base");
    }

    public void setTaxBase(DestinyPrimitive value) {
        values.setParam("tax_base", value);
    }

    public DestinyPrimitive tax() {
        return values.getPrimitive("tax");
    }

    public void setTax(DestinyPrimitive value) {
        values.setParam("tax", value);
    }

}
