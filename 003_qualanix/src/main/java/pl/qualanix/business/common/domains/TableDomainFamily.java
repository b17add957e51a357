/*
 * Wraps a family-member row holding personal data, identity document, insurance and disability
 * fields as DestinyPrimitive pairs, a nested address array, and a relationship reference. Most
 * accessors read or write one key of the inherited values object. address() wraps a sub-array in a
 * TableDomainAddress. relationship() turns the stored relationship id into a SysConstRelationship
 * by looking it up through the inherited executor, then caches the result.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.business.common.sysconst.SysConstRelationship;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;

public class TableDomainFamily extends DestinyTableDomain {

    public TableDomainFamily(final DestinyArray valuesArray) {
        super(valuesArray);
    }

    public DestinyPrimitive firstName() {
        return values.getPrimitive("first_name");
    }

    public void setFirstName(DestinyPrimitive value) {
        values.setParam("first_name", value);
    }
    
    public DestinyPrimitive orderNo() {
        return values.getPrimitive("order_no");
    }

    public void setOrderNo(DestinyPrimitive value) {
        values.setParam("order_no", value);
    }

    public DestinyPrimitive lastName() {
        return values.getPrimitive("last_name");
    }

    public void setLastName(DestinyPrimitive value) {
        values.setParam("last_name", value);
    }

    public DestinyPrimitive birthDate() {
        return values.getPrimitive("birth_date");
    }

    public void setBirthDate(DestinyPrimitive value) {
        values.setParam("birth_date", value);
    }

    public DestinyPrimitive tin() {
        return values.getPrimitive("tin");
    }

    public void setTin(DestinyPrimitive value) {
        values.setParam("tin", value);
    }

    public DestinyPrimitive needInsurance() {
        return values.getPrimitive("need_insurance");
    }

    public void setNeedInsurance(DestinyPrimitive value) {
        values.setParam("need_insurance", value);
    }

    public DestinyPrimitive insuranceDate() {
        return values.getPrimitive("insurance_date");
    }

    public void setInsuranceDate(DestinyPrimitive value) {
        values.setParam("insurance_date", value);
    }

    public DestinyPrimitive commonEcon() {
        return values.getPrimitive("common_econ");
    }

    public void setCommonEcon(DestinyPrimitive value) {
        values.setParam("common_econ", value);
    }

    public DestinyPrimitive pesel() {
        return values.getPrimitive("pesel");
    }

    public void setPesel(DestinyPrimitive value) {
        values.setParam("pesel", value);
    }

    public DestinyPrimitive registerUnregister() {
        return values.getPrimitive("register_unregister");
    }

    public void setRegisterUnregister(DestinyPrimitive value) {
        values.setParam("register_unregister", value);
    }

    /**
     * Keys prefixed id_sys_const_list- hold ids rather than display values, the same form
     * relationship() resolves for the relationship column. Only that one column is resolved to an
     * object in this class.
     */
    public DestinyPrimitive idTypeOfDisability() {
        return values.getPrimitive("id_sys_const_list-type_of_disability");
    }

    public void setIdTypeOfDisability(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-type_of_disability", value);
    }

    public DestinyPrimitive idIdentDocType() {
        return values.getPrimitive("id_sys_const_list-ident_doc_type");
    }

    public void setIdIdentDocType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-ident_doc_type", value);
    }

    public DestinyPrimitive identDocNumber() {
        return values.getPrimitive("ident_doc_number");
    }

    public void setIdentDocNumber(DestinyPrimitive value) {
        values.setParam("ident_doc_number", value);
    }

    /**
     * A fresh TableDomainAddress is built around the "address" array param on each call, so two
     * calls give two wrapper objects over what getArrayParam returns.
     */
    public TableDomainAddress address() { 
        return new TableDomainAddress(values.getArrayParam("address")); 
    }

    /**
     * Stores the wrapper's underlying array rather than the wrapper, so the row keeps plain array
     * data. A null address fails with NullPointerException on getArray().
     */
    public void setAddress(TableDomainAddress address) {
        values.setParam("address", address.getArray());
    }

    public DestinyPrimitive idRelationship() {
        return values.getPrimitive("id_sys_const_list-relationship");
    }

    public void setIdRelationship(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-relationship", value);
    }

    /**
     * Cache for relationship(); null means the constant has not been loaded yet.
     */
    private SysConstRelationship relationship = null;
    /**
     * On the first call, builds a SysConstRelationship with the inherited executor and fills it
     * via getById with the current id. Later calls return that same object without a new lookup,
     * even if the stored id has changed since. An exception from getById propagates before the
     * field is assigned, so the next call retries the lookup.
     */
    public SysConstRelationship relationship() throws DestinyGlobalException {
        if(relationship == null) {
            SysConstRelationship value = new SysConstRelationship(null, executor);
            value.getById(idRelationship());
            this.relationship = value;
        }
        return relationship;
    }

    /**
     * Writes only value.id() into the relationship key and leaves the cached relationship field as
     * it is. A null value fails on id().
     */
    public void setRelationship(SysConstRelationship value) {
        values.setParam("id_sys_const_list-relationship", value.id());
    }
}
