/*
 * CarCustomer describes a vehicle tied to a customer record, with identification fields such as
 * VIN and motor number and dates for credit end, warranty, service and insurance. Each getter and
 * setter reads or writes one key of the inherited values map. The fuel kind and customer accessors
 * turn a stored id into a loaded object on first use and keep it. Cars type and register number
 * come from CarAbstract.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstFuelKind;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CarCustomer extends CarAbstract {

    public CarCustomer(DestinyMap ds, DestinyExecutor executor) {

        super(ds, executor);
    }


    @Override
    public String getOptionName() {
        return "car_customer";
    }



    public DestinyPrimitive motorType() {

        return values.getPrimitive("motor_type");
    }

    public void setMotorType(DestinyPrimitive value) {

        values.setParam("motor_type", value);
    }


    public DestinyPrimitive vin() {

        return values.getPrimitive("vin");
    }

    public void setVin(DestinyPrimitive value) {

        values.setParam("vin", value);
    }


    public DestinyPrimitive motorNumber() {

        return values.getPrimitive("motor_number");
    }

    public void setMotorNumber(DestinyPrimitive value) {

        values.setParam("motor_number", value);
    }


    public DestinyPrimitive idFuelKind() {

        return values.getPrimitive("id_sys_const_list-fuel_kind");
    }

    public void setIdFuelKind(DestinyPrimitive value) {

        values.setParam("id_sys_const_list-fuel_kind", value);
    }

    /**
     * Cached result of fuelKind(). It stays null until the first call and is not reset when the
     * fuel kind id changes.
     */
    private SysConstFuelKind fuelKind = null;


    /**
     * Creates a constant object with no data on the shared executor, loads it by the current id
     * and keeps it, so later calls return the same object without loading again.
     */
    public SysConstFuelKind fuelKind() throws DestinyGlobalException {
        if (fuelKind == null) {
            SysConstFuelKind value = new SysConstFuelKind(null, executor);
            value.getById(idFuelKind());
            fuelKind = value;
        }
        return fuelKind;
    }

    /**
     * Stores only value.id(), so value must not be null; the fuelKind cache is not updated.
     */
    public void setFuelKind(SysConstFuelKind value) {

        values.setParam("id_sys_const_list-fuel_kind", value.id());
    }


    public DestinyPrimitive description() {

        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {

        values.setParam("description", value);
    }


    /**
     * Dates are kept as raw primitives; no parsing or validation happens here.
     */
    public DestinyPrimitive endCreditDate() {

        return values.getPrimitive("end_credit_date");
    }

    public void setEndCreditDate(DestinyPrimitive value) {

        values.setParam("end_credit_date", value);
    }


    public DestinyPrimitive warrantyDate() {

        return values.getPrimitive("warranty_date");
    }

    public void setWarrantyDate(DestinyPrimitive value) {

        values.setParam("warranty_date", value);
    }


    public DestinyPrimitive name() {

        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {

        values.setParam("name", value);
    }


    public DestinyPrimitive serviceDate() {

        return values.getPrimitive("service_date");
    }

    public void setServiceDate(DestinyPrimitive value) {

        values.setParam("service_date", value);
    }


    public DestinyPrimitive idCustomer() {

        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {

        values.setParam("id_customer", value);
    }

    /**
     * Customer loaded by customer(); null until its first use.
     */
    private Customer customer = null;


    /**
     * Same load-once pattern as fuelKind(): a Customer is built without data, filled through
     * getById(idCustomer()) and reused on later calls.
     */
    public Customer customer() throws DestinyGlobalException {
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }

    public void setCustomer(Customer value) {

        values.setParam("id_customer", value.id());
    }


    public DestinyPrimitive insuranceDate() {

        return values.getPrimitive("insurance_date");
    }

    public void setInsuranceDate(DestinyPrimitive value) {

        values.setParam("insurance_date", value);
    }


    public DestinyPrimitive brand() {

        return values.getPrimitive("brand");
    }

    public void setBrand(DestinyPrimitive value) {

        values.setParam("brand", value);
    }


    public DestinyPrimitive yearMaked() {

        return values.getPrimitive("year_maked");
    }

    public void setYearMaked(DestinyPrimitive value) {

        values.setParam("year_maked", value);
    }

}
