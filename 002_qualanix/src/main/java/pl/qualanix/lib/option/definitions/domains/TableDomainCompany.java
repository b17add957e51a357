/*
 * Typed view of a company record in a keyed array. Names, phone, fax, tax and registry numbers and
 * a change date are exposed as primitives, and the record also holds a nested address. The address
 * is kept as its own array under the address key. It is wrapped in TableDomainAddress on read and
 * unwrapped on write.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainCompany extends DestinyTableDomain {
    
    public TableDomainCompany(DestinyArray base) {
        super(base);
    }

    public DestinyPrimitive changeDate() {
        return this.values.getPrimitive("change_date");
    }

    public void setChangeDate(DestinyPrimitive primitive) {
        values.setParam("change_date", primitive);
    }
    
    public DestinyPrimitive shortName() {
        return this.values.getPrimitive("short_name");
    }

    public void setShortName(DestinyPrimitive primitive) {
        values.setParam("short_name", primitive);
    }
    
    public DestinyPrimitive phone() {
        return this.values.getPrimitive("phone");
    }

    public void setPhone(DestinyPrimitive primitive) {
        values.setParam("phone", primitive);
    }
    
    public DestinyPrimitive fax() {
        return this.values.getPrimitive("fax");
    }

    public void setFax(DestinyPrimitive primitive) {
        values.setParam("fax", primitive);
    }
    
    public DestinyPrimitive tin() {
        return this.values.getPrimitive("tin");
    }

    public void setTin(DestinyPrimitive primitive) {
        values.setParam("tin", primitive);
    }
    
    public DestinyPrimitive fullName() {
        return this.values.getPrimitive("full_name");
    }

    public void setFullName(DestinyPrimitive primitive) {
        values.setParam("full_name", primitive);
    }
    
    public DestinyPrimitive regon() {
        return this.values.getPrimitive("regon");
    }

    public void setRegon(DestinyPrimitive primitive) {
        values.setParam("regon", primitive);
    }
    
    /**
     * Returns a new wrapper on each call, so two calls give distinct TableDomainAddress objects
     * over what getArrayParam returns for the address key.
     */
    public TableDomainAddress address() {
        return new TableDomainAddress(this.values.getArrayParam("address"));
    }

    /**
     * Stores only the wrapper's array, not the wrapper. The argument must not be null, since
     * getArray is called on it.
     */
    public void setAddress(TableDomainAddress primitive) {
        values.setParam("address", primitive.getArray());
    }
}
