/*
 * Typed accessors for one reverse-charge entry, each pair reading and writing one key in the
 * inherited values map. The keys are "tin", "data_change", "customer_name", "value" and
 * "id_customer". Every getter returns whatever DestinyPrimitive sits under its key, and every
 * setter puts the given primitive under that same key, without any conversion or check.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomainPosition;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainInfoReverseChargeVat27Pos extends DestinyTableDomainPosition {

    public TableDomainInfoReverseChargeVat27Pos(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public DestinyPrimitive tin() {
        return values.getPrimitive("tin");
    }

    public void setTin(DestinyPrimitive value) {
        values.setParam("tin", value);
    }

    public DestinyPrimitive dataChange() {
        return values.getPrimitive("data_change");
    }

    public void setDataChange(DestinyPrimitive value) {
        values.setParam("data_change", value);
    }

    public DestinyPrimitive customerName() {
        return values.getPrimitive("customer_name");
    }

    public void setCustomerName(DestinyPrimitive value) {
        values.setParam("customer_name", value);
    }

    /**
     * Within this method the parameterless value() reads the "value" entry of the inherited map;
     * its setter below names its parameter value as well.
     */
    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    /**
     * The customer id is kept as a raw primitive here; nothing in this class loads the customer
     * record it refers to.
     */
    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }
}
