/*
 * Typed view of a customer_role_type row, exposing its code and name through the inherited values
 * map. ID_OPTION and TRANSPORT_CLIENT are fixed record ids kept as constants, so callers can use
 * them without a query.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustomerRoleType extends DestinyOption {

    public static final long ID_OPTION = 8589934822L;
    /**
     * Klient transportowy
     */
    public static final long TRANSPORT_CLIENT = 8589934599L;

    public CustomerRoleType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "customer_role_type";
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }
}
