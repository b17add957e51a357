/*
 * Typed view of a customer contact-person record in the inherited values map, covering name,
 * position, phone, e-mail, address, note, proxy right and identity document details. Two links,
 * the owning customer and the identity document type, have lazy accessors that load the target by
 * stored id on first call and cache it. Their setters store only the target's id, so the cached
 * object and the stored id can differ once set after loading.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstIdentDocType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustPerson extends DestinyOption {

    /**
     * Public constant record id for this option type.
     */
    public final static long ID_OPTION = 8589934621L;

    public CustPerson(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    /**
     * Builds the person from an id through the base constructor; that constructor declares
     * DestinyGlobalException, so loading can fail here.
     */
    public CustPerson(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException{
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "cust_person";
    }

    public DestinyPrimitive position() {
        return values.getPrimitive("position");
    }

    public void setPosition(DestinyPrimitive value) {
        values.setParam("position", value);
    }

    public DestinyPrimitive firstName(){
        return values.getPrimitive("first_name");
    }

    public void setFirstName(DestinyPrimitive value){
        values.setParam("first_name",value);
    }

    public DestinyPrimitive rightToBeProxy() {
        return values.getPrimitive("right_to_be_proxy");
    }

    public void setRightToBeProxy(DestinyPrimitive value) {
        values.setParam("right_to_be_proxy", value);
    }

    public DestinyPrimitive phone() {
        return values.getPrimitive("phone");
    }

    public void setPhone(DestinyPrimitive value) {
        values.setParam("phone", value);
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

   /**
    * Cache for customer(); null until first access.
    */
   private Customer customer = null;

    /**
     * Creates an empty Customer on this record's executor, loads it with getById(idCustomer()),
     * and returns that same instance on every later call.
     */
    public Customer customer() throws DestinyGlobalException {
        if (this.customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            this.customer = value;
        }
        return this.customer;
    }

    /**
     * Writes only value.id() under "id_customer"; a null argument throws NullPointerException.
     */
    public void setCustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive email() {
        return values.getPrimitive("email");
    }

    public void setEmail(DestinyPrimitive value) {
        values.setParam("email", value);
    }

    /**
     * The key joins the sys_const_list prefix and the list name with a hyphen, unlike the plain
     * id_ keys; the getter, the setter and identDocType() must use the same string.
     */
    public DestinyPrimitive idIdentDocType() {
        return values.getPrimitive("id_sys_const_list-ident_doc_type");
    }

    public void setIdIdentDocType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-ident_doc_type", value);
    }

   private SysConstIdentDocType identDocType = null;

    /**
     * Lazily loads the document type through getById on the hyphenated id and keeps it in
     * identDocType; later id changes do not reload it.
     */
    public SysConstIdentDocType identDocType() throws DestinyGlobalException {
        if (this.identDocType == null) {
            SysConstIdentDocType value = new SysConstIdentDocType(null, executor);
            value.getById(idIdentDocType());
            this.identDocType = value;
        }
        return this.identDocType;
    }

    public void setIdentDocType(SysConstIdentDocType value) {
        values.setParam("id_sys_const_list-ident_doc_type", value.id());
    }

    public DestinyPrimitive identDocNumber() {
        return values.getPrimitive("ident_doc_number");
    }

    public void setIdentDocNumber(DestinyPrimitive value) {
        values.setParam("ident_doc_number", value);
    }

    public DestinyPrimitive lastName() {
        return values.getPrimitive("last_name");
    }

    public void setLastName(DestinyPrimitive value) {
        values.setParam("last_name", value);
    }

    public DestinyPrimitive fullAddress() {
        return values.getPrimitive("full_address");
    }

    public void setFullAddress(DestinyPrimitive value) {
        values.setParam("full_address", value);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

}
