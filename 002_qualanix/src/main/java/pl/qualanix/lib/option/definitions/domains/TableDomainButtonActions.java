/*
 * Typed accessors for one button-action record stored in a keyed array: the element action, button
 * type, system action and order number, each read and written under one fixed key.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainButtonActions extends DestinyTableDomain {
    
    public TableDomainButtonActions(DestinyArray base) {
        super(base);
    }

    public DestinyPrimitive idElementAction() {
        return this.values.getPrimitive("id_sys_const_list-element_action");
    }

    public void setIdElementAction(DestinyPrimitive param) {
        this.values.setParam("id_sys_const_list-element_action", param);
    }
    
    /**
     * Pairs with setIdButtonType below; both use the button_type constant-list key.
     */
    public DestinyPrimitive IdButtonType() {
        return this.values.getPrimitive("id_sys_const_list-button_type");
    }

    public void setIdButtonType(DestinyPrimitive param) {
        this.values.setParam("id_sys_const_list-button_type", param);
    }
    
    public DestinyPrimitive idSysAction() {
        return this.values.getPrimitive("id_sys_action");
    }

    public void setIdSysAction(DestinyPrimitive param) {
        this.values.setParam("id_sys_action", param);
    }
    
    /**
     * The order number is stored exactly as given; nothing here sorts actions or checks the value.
     */
    public DestinyPrimitive orderNo() {
        return this.values.getPrimitive("order_no");
    }

    public void setOrderNo(DestinyPrimitive param) {
        this.values.setParam("order_no", param);
    }

}
