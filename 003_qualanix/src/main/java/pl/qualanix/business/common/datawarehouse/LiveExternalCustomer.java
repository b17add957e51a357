/*
 * Typed access to the "live_external_customer" option record, which holds an external customer's
 * names, tax id and address parts. Each getter reads one primitive from the inherited values map,
 * and its setter writes the same key, so a getter returns whatever its setter last stored under
 * that key.
 */
package pl.qualanix.business.common.datawarehouse;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Parametry kontrahentów zewnętrznych.
 */
public class LiveExternalCustomer extends DestinyOption {

    /**
     * Builds the option around a field-value map already at hand and the executor, both passed
     * straight to the base class.
     */
    public LiveExternalCustomer(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    /**
     * Builds the option from an executor and a row id, leaving how that id is used to the base
     * constructor.
     */
    public LiveExternalCustomer(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    /**
     * This name is the key by which the option's metadata is found in the manager's option list,
     * as AccountDoc.getNumerationField does with its own name.
     */
    @Override
    public String getOptionName() {
        return "live_external_customer";
    }
    
    /**
     * Values are returned as DestinyPrimitive, so callers convert them with asString, asLong and
     * similar, as the other classes here do.
     */
    public DestinyPrimitive fullName() {
        return this.values.getPrimitive("full_name");
    }
    
    public void setFullName(DestinyPrimitive value) {
        this.values.setParam("full_name", value);
    }

    public DestinyPrimitive shortName() {
        return this.values.getPrimitive("short_name");
    }
    
    public void setShortName(DestinyPrimitive value) {
        this.values.setParam("short_name", value);
    }

    public DestinyPrimitive postCode() {
        return this.values.getPrimitive("post_code");
    }
    
    public void setPostCode(DestinyPrimitive value) {
        this.values.setParam("post_code", value);
    }

    public DestinyPrimitive tin() {
        return this.values.getPrimitive("tin");
    }
    
    /**
     * Writes the same "tin" key that tin() reads; the method name is used by callers as it stands.
     */
    public void seTtin(DestinyPrimitive value) {
        this.values.setParam("tin", value);
    }

    /**
     * The address is kept in separate keys (street, house_no, apart_no, place, post_code,
     * post_city, community, district, province, country), and each is set and read on its own.
     */
    public DestinyPrimitive street() {
        return this.values.getPrimitive("street");
    }
    
    public void setStreet(DestinyPrimitive value) {
        this.values.setParam("street", value);
    }

    public DestinyPrimitive houseNo() {
        return this.values.getPrimitive("house_no");
    }
    
    public void setHouseNo(DestinyPrimitive value) {
        this.values.setParam("house_no", value);
    }

    public DestinyPrimitive apartNo() {
        return this.values.getPrimitive("apart_no");
    }
    
    public void setApartNo(DestinyPrimitive value) {
        this.values.setParam("apart_no", value);
    }

    public DestinyPrimitive place() {
        return this.values.getPrimitive("place");
    }
    
    public void setPlace(DestinyPrimitive value) {
        this.values.setParam("place", value);
    }

    public DestinyPrimitive community() {
        return this.values.getPrimitive("community");
    }
    
    public void setCommunity(DestinyPrimitive value) {
        this.values.setParam("community", value);
    }

    public DestinyPrimitive postCity() {
        return this.values.getPrimitive("post_city");
    }
    
    public void setPostCity(DestinyPrimitive value) {
        this.values.setParam("post_city", value);
    }

    public DestinyPrimitive district() {
        return this.values.getPrimitive("district");
    }
    
    public void setDistrict(DestinyPrimitive value) {
        this.values.setParam("district", value);
    }

    public DestinyPrimitive country() {
        return this.values.getPrimitive("country");
    }
    
    public void setCountry(DestinyPrimitive value) {
        this.values.setParam("country", value);
    }

    public DestinyPrimitive province() {
        return this.values.getPrimitive("province");
    }
    
    public void setProvince(DestinyPrimitive value) {
        this.values.setParam("province", value);
    }
}
