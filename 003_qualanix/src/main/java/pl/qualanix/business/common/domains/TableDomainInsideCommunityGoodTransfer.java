/*
 * Table of intra-community goods transfer rows, where each accessor forwards to the wrapped
 * TableDomainInsideCommunityGoodTransferPos. The customer id, value, TIN and country code pairs
 * are inherited by that row class from BaseTableDomainInsideCommunityPos. Only the three-way flag
 * pair is declared on the goods row itself.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainInsideCommunityGoodTransfer extends DestinyPositionedTableDomain<TableDomainInsideCommunityGoodTransferPos> {

    public TableDomainInsideCommunityGoodTransfer(DestinyArray array, DestinyExecutor executor) {
        super(array, executor);
    }

    public void setIdCustomer(DestinyPrimitive value) {
        wrapped.setIdCustomer(value);
    }

    public DestinyPrimitive idCustomer() {
        return wrapped.idCustomer();
    }

    public void setValue(DestinyPrimitive value) {
        wrapped.setValue(value);
    }

    public DestinyPrimitive value() {
        return wrapped.value();
    }

    public void setTin(DestinyPrimitive value) {
        wrapped.setTin(value);
    }

    public DestinyPrimitive tin() {
        return wrapped.tin();
    }

    /**
     * Forwards to a method that the goods row class inherits from
     * BaseTableDomainInsideCommunityPos.
     */
    public void setCountryCode(DestinyPrimitive value) {
        wrapped.setCountryCode(value);
    }

    public DestinyPrimitive countryCode() {
        return wrapped.countryCode();
    }

    /**
     * The setter is named setThreeWay and the getter isThreeWay, yet both use the row's
     * "is_three_way" entry.
     */
    public void setThreeWay(DestinyPrimitive value) {
        wrapped.setThreeWay(value);
    }

    public DestinyPrimitive isThreeWay() {
        return wrapped.isThreeWay();
    }
}
