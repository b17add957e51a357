/*
 * Table of intra-community service rows, where each accessor forwards to the wrapped
 * TableDomainInsideCommunityServicesPos. That row class declares no accessors of its own, so the
 * customer id, value, TIN and country code pairs all come from BaseTableDomainInsideCommunityPos.
 * Unlike the goods table, this one has no three-way flag.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainInsideCommunityServices extends DestinyPositionedTableDomain<TableDomainInsideCommunityServicesPos> {

    public TableDomainInsideCommunityServices(DestinyArray array, DestinyExecutor executor) {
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
     * Forwards to the wrapped row only, so it affects just that one row of the table.
     */
    public void setCountryCode(DestinyPrimitive value) {
        wrapped.setCountryCode(value);
    }

    public DestinyPrimitive countryCode() {
        return wrapped.countryCode();
    }
}
