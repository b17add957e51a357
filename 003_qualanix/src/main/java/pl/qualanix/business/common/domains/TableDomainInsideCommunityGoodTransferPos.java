/*
 * Goods transfer row that adds one three-way flag, stored under "is_three_way", to the fields
 * inherited from BaseTableDomainInsideCommunityPos.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainInsideCommunityGoodTransferPos extends BaseTableDomainInsideCommunityPos {

    public TableDomainInsideCommunityGoodTransferPos(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    /**
     * Returns the stored primitive as it is, not a Java boolean, so callers convert it themselves.
     */
    public DestinyPrimitive isThreeWay() {
        return values.getPrimitive("is_three_way");
    }

    public void setThreeWay(DestinyPrimitive value) {
        values.setParam("is_three_way", value);
    }
}
