/*
 * Table of reverse-charge entries, with each accessor forwarding to the row held in the inherited
 * wrapped field. The setter and getter pairs cover the customer id, the value, the TIN, the
 * customer name and a data-change field. The map keys belong to
 * TableDomainInfoReverseChargeVat27Pos, so renaming a key there changes what every method here
 * reads and writes.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyPositionedTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainInfoReverseChargeVat27 extends DestinyPositionedTableDomain<TableDomainInfoReverseChargeVat27Pos> {

    public TableDomainInfoReverseChargeVat27(DestinyArray array, DestinyExecutor executor) {
        super(array, executor);
    }

    /**
     * Writes only to the currently wrapped row; the other rows of the table are untouched.
     */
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

    public void setCustomerName(DestinyPrimitive value) {
        wrapped.setCustomerName(value);
    }

    public DestinyPrimitive customerName() {
        return wrapped.customerName();
    }

    /**
     * The row stores this under the key "data_change".
     */
    public void setDataChange(DestinyPrimitive value) {
        wrapped.setDataChange(value);
    }

    public DestinyPrimitive dataChange() {
        return wrapped.dataChange();
    }
}
