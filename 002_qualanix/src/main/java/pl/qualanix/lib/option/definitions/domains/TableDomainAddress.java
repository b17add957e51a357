/*
 * Wraps one address record held as a keyed array and exposes each field as a DestinyPrimitive.
 * Each getter reads with getPrimitive and its setter writes with setParam under the same key
 * string. Beyond plain accessors it checks whether the required subset of fields is filled and
 * compares the stored country id with a fixed value. It also resolves the stored province id into
 * a system-constant value through the caller's executor.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Each getter and its setter share one key literal, so a key renamed in one must be renamed in the
 * other or reads will miss what writes stored.
 */
public class TableDomainAddress extends DestinyTableDomain{
    
    public TableDomainAddress (DestinyArray base) {
        super(base);
    }

    public DestinyPrimitive street() {
        return this.values.getPrimitive("street");
    }

    public void setStreet(DestinyPrimitive primitive) {
        values.setParam("street", primitive);
    }
    
    public DestinyPrimitive houseNo() {
        return this.values.getPrimitive("house_no");
    }
    
    public void setHouseNo(DestinyPrimitive primitive) {
        values.setParam("house_no", primitive);
    }
    
    public DestinyPrimitive apartNo() {
        return this.values.getPrimitive("apart_no");
    }
    
    public void setApartNo(DestinyPrimitive primitive) {
        values.setParam("apart_no", primitive);
    }
    
    public DestinyPrimitive place() {
        return this.values.getPrimitive("place");
    }
    
    public void setPlace(DestinyPrimitive primitive) {
        values.setParam("place", primitive);
    }
    
    public DestinyPrimitive community() {
        return this.values.getPrimitive("community");
    }
    
    public void setCommunity(DestinyPrimitive primitive) {
        values.setParam("community", primitive);
    }
    
    public DestinyPrimitive postCode() {
        return this.values.getPrimitive("post_code");
    }
    
    public void setPostCode(DestinyPrimitive primitive) {
        values.setParam("post_code", primitive);
    }
    
    public DestinyPrimitive postCity() {
        return this.values.getPrimitive("post_city");
    }
    
    public void setPostCity(DestinyPrimitive primitive) {
        values.setParam("post_city", primitive);
    }
    
    public DestinyPrimitive district() {
        return this.values.getPrimitive("district");
    }
    
    public void setDistrict(DestinyPrimitive primitive) {
        values.setParam("district", primitive);
    }
    
    public DestinyPrimitive idCountry() {
        return this.values.getPrimitive("id_country");
    }
    
    public void setIdCountry(DestinyPrimitive primitive) {
        values.setParam("id_country", primitive);
    }
    
    public DestinyPrimitive addressLine() {
        return this.values.getPrimitive("address_line");
    }
    
    public void setAddressLine(DestinyPrimitive primitive) {
        values.setParam("address_line", primitive);
    }
    
    /**
     * The province is stored under a system-constant list key, not a plain column name, and
     * getProvinceTERCId reads it back through this getter.
     */
    public DestinyPrimitive idProvince() {
        return this.values.getPrimitive("id_sys_const_list-province");
    }
    
    public void setIdProvince(DestinyPrimitive primitive) {
        values.setParam("id_sys_const_list-province", primitive);
    }
    
    /**
     * True only when the country id, read as a long, exactly equals the fixed literal below; any
     * other id gives false.
     */
    public boolean isFromPoland() {
        return this.idCountry().asLong() == 8589934611L;
    }

    /**
     * Street, house number, apartment number, community and coordinates are not required. The &&
     * chain stops at the first empty field, so an address filled in except for district returns
     * false without checking addressLine, idProvince or idCountry.
     */
    public boolean haveAllRequiredFields() {
        return this.place().hasValue()
                && this.postCode().hasValue()
                && this.postCity().hasValue()
                && this.district().hasValue()
                && this.addressLine().hasValue()
                && this.idProvince().hasValue()
                && this.idCountry().hasValue();
    }
    
    public DestinyPrimitive latitude() {
        return this.values.getPrimitive("latitude");
    }
    
    public void setLatitude(DestinyPrimitive primitive) {
        values.setParam("latitude", primitive);
    }
    
    public DestinyPrimitive longitude() {
        return this.values.getPrimitive("longitude");
    }
    
    public void setLongitude(DestinyPrimitive primitive) {
        values.setParam("longitude", primitive);
    }

    /**
     * Builds a fresh SysConstItem on the user's executor on each call, so nothing is cached
     * between calls. get must run before value so the item holds the entry for idProvince, and
     * exceptions from get reach the caller.
     */
    public DestinyPrimitive getProvinceTERCId(DestinyUserContext user) throws DestinyGlobalException {
        SysConstItem sysConst = new SysConstItem(null, user.getDataProvider().getExecutor());
        sysConst.get(idProvince());
        return sysConst.value();
    }
}
