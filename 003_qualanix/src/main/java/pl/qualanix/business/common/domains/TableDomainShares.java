/*
 * Holds ownership shares as rows of owner id and share percent, with a lookup of one owner's
 * percent and a total across all rows. Both computations walk a separate TableDomainShares built
 * over getArray(). They call wrap on that instance rather than on this one before reading each
 * row's fields.
 */
package pl.qualanix.business.common.domains;

import java.math.BigDecimal;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainShares extends DestinyTableDomain {

    public TableDomainShares(DestinyArray val) {
        super(val);
    }

    public DestinyPrimitive idOwner() {
        return values.getPrimitive("id_owner");
    }

    public void setIdOwner(DestinyPrimitive val) {
        values.setParam("id_owner", val);
    }

    public DestinyPrimitive sharePercent() {
        return values.getPrimitive("share_percent");
    }

    public void setSharePercent(DestinyPrimitive val) {
        values.setParam("share_percent", val);
    }

    /**
     * Returns the percent of the first row whose owner id equals idOwner when both are read as
     * longs. When no row matches or the table is empty, it returns a primitive holding 0.
     */
    public DestinyPrimitive sharesForOwner(DestinyPrimitive idOwner) {
        TableDomainShares tab = new TableDomainShares(getArray());
        for (int i = 0; i < tab.size(); i++) {
            tab.wrap(i);
            if (tab.idOwner().asLong() == idOwner.asLong()) {
                return tab.sharePercent();
            }
        }
        return new DestinyPrimitive(0L);
    }

    /**
     * Adds each row's percent into a mutable decimal that starts at zero; rows of 30 and 70 give
     * 100, and an empty table gives 0.
     */
    public DestinyDecimal getSharesSum() {
        DestinyDecimalMutable res = new DestinyDecimalMutable(BigDecimal.ZERO);
        TableDomainShares tab = new TableDomainShares(getArray());
        for (int i = 0; i < tab.size(); i++) {
            tab.wrap(i);
            res.add(tab.sharePercent().asDD());
        }
        return res;
    }
}
