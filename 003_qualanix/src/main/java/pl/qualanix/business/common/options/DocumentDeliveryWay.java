/*
 * Records how documents are delivered to a customer, optionally under a contract, over a date_from
 * to date_to span; this is the "document_delivery_way" option. The way itself is stored as a
 * system-constant id, alongside an email field. Lazy getters resolve the delivery way, contract
 * and customer ids into objects through the executor. The static getCurrentDocumentDeliveryWay
 * looks up the row in force for a customer on a given day and returns its delivery-way id, falling
 * back to a fixed id when there is none.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstDocumentDeliveryWay;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class DocumentDeliveryWay extends DestinyOption {
    
    @Override
    public String getOptionName() {
        return "document_delivery_way";
    }

    public DocumentDeliveryWay(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * id_sys_const_list-document_delivery_way : Typ dostarczania dokumentów
     */
    public DestinyPrimitive idDocumentDeliveryWay() { return values.getPrimitive("id_sys_const_list-document_delivery_way"); }
    public void setIdDocumentDeliveryWay(DestinyPrimitive value) { values.setParam("id_sys_const_list-document_delivery_way", value); }

    /**
     * Cached on the first documentDeliveryWay() call from the id stored then. The setters change
     * only the id, and the contract and customer caches below work the same way.
     */
    private SysConstDocumentDeliveryWay documentDeliveryWay = null;
    public SysConstDocumentDeliveryWay documentDeliveryWay() throws DestinyGlobalException {
        if(documentDeliveryWay==null) {
            SysConstDocumentDeliveryWay value = new SysConstDocumentDeliveryWay(null, executor);
            value.getById(idDocumentDeliveryWay());
            this.documentDeliveryWay = value;
        }
        return documentDeliveryWay;
    }
    public void setDocumentDeliveryWay(SysConstDocumentDeliveryWay value) { values.setParam("id_sys_const_list-document_delivery_way", value.id()); }

    
    public DestinyPrimitive idCustomerContract() { return values.getPrimitive("id_customer_contract"); }
    public void setIdCustomerContract(DestinyPrimitive value) { values.setParam("id_customer_contract", value); }

    private CustomerContract customerContract = null;
    public CustomerContract customerContract() throws DestinyGlobalException {
        if(customerContract==null) {
            CustomerContract value = new CustomerContract(null, executor);
            value.getById(idCustomerContract());
            this.customerContract = value;
        }
        return customerContract;
    }
    public void setCustomerContract(CustomerContract value) { values.setParam("id_customer_contract", value.id()); }
    
    /**
     * date_to : Data do
     */
    public DestinyPrimitive dateTo() { return values.getPrimitive("date_to"); }
    public void setDateTo(DestinyPrimitive value) { values.setParam("date_to", value); }

    /**
     * date_from : Data od
     */
    public DestinyPrimitive dateFrom() { return values.getPrimitive("date_from"); }
    public void setDateFrom(DestinyPrimitive value) { values.setParam("date_from", value); }

    /**
     * email : Email
     */
    public DestinyPrimitive email() { return values.getPrimitive("email"); }
    public void setEmail(DestinyPrimitive value) { values.setParam("email", value); }

    /**
     * id_customer : Klient
     */
    public DestinyPrimitive idCustomer() { return values.getPrimitive("id_customer"); }
    public void setIdCustomer(DestinyPrimitive value) { values.setParam("id_customer", value); }

    private Customer customer = null;
    public Customer customer() throws DestinyGlobalException {
        if(customer==null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            this.customer = value;
        }
        return customer;
    }
    /**
     * Stores only customer.id(); passing null throws NullPointerException.
     */
    public void setCustomer(Customer value) { values.setParam("id_customer", value.id()); }
    
    /**
     * Picks the document_delivery_way row that SQLUtils.getActualRowForDay reports as current for
     * date. The lookup is restricted to rows whose id_customer equals the given id, written as a
     * LONG SQL literal, and the delivery-way id is then read from that row. idCustomer must not be
     * null, because asSQLString is called on it directly.
     */
    public static DestinyPrimitive getCurrentDocumentDeliveryWay(DestinyUserContext context, DestinyPrimitive idCustomer, DestinyPrimitive date) throws DestinyGlobalException {
        DestinyMap row = SQLUtils.getActualRowForDay(context, "document_delivery_way", date, false, true, "id_customer = " + idCustomer.asSQLString(SQLDataType.LONG));
        DestinyPrimitive result = null;
        // If no row matches, result stays null, and the fallback below replaces it.
        if(row != null) {
            result =  row.getPrimitive("id_sys_const_list-document_delivery_way");
        }
        // fall back to the default delivery way when none is set for that day
        if(result == null || !result.hasValue()) {
            // Because this branch covers both a null and an empty value, the method never returns
            // null.
            result = new DestinyPrimitive(Long.valueOf(8589935464L));
        }
        return result;
    }
    
}
