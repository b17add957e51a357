/*
 * Gives typed getters and setters over the values map of a lump-sum book row. Income is stored in
 * six columns, and getIncomeColumn is the one place that maps a lump rate id to its column.
 * clearIncome zeroes those same six columns. LumpSumBusiness uses these methods to rebuild a
 * document's rows, and every row it saves has all six columns set.
 */
package pl.qualanix.business.common.lumpsum;

import pl.qualanix.business.common.options.Organization;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Register row of the lump-sum income book, stored under option name lump_sum_book. A row holds
 * the income of one source document on one income date, split into one column per lump rate.
 */
public class LumpSumBook extends DestinyRegister
{

    public LumpSumBook(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    @Override
    public String getOptionName()
    {
        return "lump_sum_book";
    }

    /**
     * Income column of a lump rate entry of the system constant list. The id-to-column pairing is
     * the same as in TableDomainLumpTaxSummaryPos. Ids not in the list have no column and give
     * null.
     */
    public static String getIncomeColumn(long idLumpRate)
    {
        // Only these six ids have a column. For example, 8589935014L maps to "income10", and any
        // other id falls through to null.
        if (idLumpRate == 8589935014L)
            return "income10";
        else if (idLumpRate == 8589935013L)
            return "income17";
        else if (idLumpRate == 8589935012L)
            return "income20";
        else if (idLumpRate == 8589935017L)
            return "income3";
        else if (idLumpRate == 8589935016L)
            return "income55";
        else if (idLumpRate == 8589935015L)
            return "income85";
        return null;
    }

    /**
     * Income booked under the given lump rate id, or null for an id with no column.
     */
    public DestinyPrimitive getIncome(long idLumpRate)
    {
        String column = getIncomeColumn(idLumpRate);
        if (column == null)
        {
            return null;
        }
        // Returns whatever the values map holds for the column. On a row that clearIncome has run
        // on, that is "0.00".
        return values.getPrimitive(column);
    }

    public void setIncome(long idLumpRate, DestinyPrimitive value)
    {
        // The id is turned into its column first. LumpSumBusiness.addIncome calls this only after
        // getIncomeColumn has returned a column for the id.
        values.setParam(getIncomeColumn(idLumpRate), value);
    }

    /**
     * Sets every income column to zero, so a stored row can be filled again from its document.
     */
    public void clearIncome()
    {
        // These are exactly the six ids handled by getIncomeColumn, so every income column is
        // reset. A new id must be added both here and there.
        long[] ids = { 8589935012L, 8589935013L, 8589935014L, 8589935015L, 8589935016L, 8589935017L };
        for (long id : ids)
        {
            setIncome(id, new DestinyPrimitive("0.00"));
        }
    }

    public DestinyPrimitive incomeDate()
    {
        return values.getPrimitive("income_date");
    }

    public void setIncomeDate(DestinyPrimitive value)
    {
        values.setParam("income_date", value);
    }

    public DestinyPrimitive documentNumber()
    {
        return values.getPrimitive("document_number");
    }

    public void setDocumentNumber(DestinyPrimitive value)
    {
        values.setParam("document_number", value);
    }

    public DestinyPrimitive idDocumentType()
    {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value)
    {
        values.setParam("id_document_type", value);
    }

    public DestinyPrimitive idOrganization()
    {
        return values.getPrimitive("id_organization");
    }

    public void setOrganization(Organization value)
    {
        // Only the organization's id is stored, and idOrganization reads it back.
        values.setParam("id_organization", value.id());
    }
}
