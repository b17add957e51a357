/*
 * Typed view over a fleet_operator record whose fields live in the inherited values map: each
 * getter reads a DestinyPrimitive by column name and each setter writes one back, with no database
 * write made here. The linked customer is reached through id_customer, either as the raw id or as
 * a Customer record loaded on demand through the shared executor and then kept in a private field.
 * The long constants are fixed ids exposed as public constants for callers.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FleetOperator extends DestinyOption {

    public static final long ID_OPTION = 8589934935L;

    public static final long ID_MOYA = 8589934593L;
    public static final long ID_UTA = 8589934594L;
    public static final long ID_DKV = 8589934595L;
    public static final long ID_BZA = 8589934596L;
    public static final long ID_EUROWAG = 8589934597L;
    public static final long ID_IQ = 8589934598L;
    public static final long ID_CRT = 8589934599L;
    public static final long ID_DIESEL24 = 8589934600L;

    public FleetOperator(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "fleet_operator";
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    private Customer customer = null;

    /**
     * @return : Customer
     * @throws DestinyGlobalException
     */
    public Customer customer() throws DestinyGlobalException {
        // Loads the customer by id_customer only on the first call and caches it; later calls
        // return that same instance without reading id_customer again.
        if (customer == null) {
            Customer value = new Customer(null, this.executor);
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }

    /**
     * @param value Customer value
     */
    public void setCustomer(Customer value) {
        // Stores only the customer's id under id_customer; the cached Customer used by customer()
        // is not replaced.
        values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive prefix() {
        return values.getPrimitive("prefix");
    }

    public void setPrefix(DestinyPrimitive value) {
        values.setParam("prefix", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

}
