/*
 * Plain mutable holder for the inputs of one outgoing stock movement: good item, value,
 * organization, operation date, quantities and the storehouse allocations to split across.
 * DeliveryOutcomeAssignmentGenerator.generate reads the allocations, good item, operation date and
 * good quantity, so those must be set before it runs. Several getters declare
 * DestinyGlobalException but only return the field.
 */
package pl.qualanix.business.common.delivery;

import java.util.List;

import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class DeliveryObject {

    private GoodItem goodItem;
    private DestinyPrimitive goodValue;
    private DestinyPrimitive idOrganization;
    private DestinyPrimitive storehouseOperationDate;
    /**
     * Read with asDouble once per allocation in generate, so the same total is sought at every
     * storehouse place.
     */
    private DestinyPrimitive goodQuantity;
    private DestinyPrimitive oldGoodQuantity;
    /**
     * Iterated by generate with no null check, so a null list fails there with
     * NullPointerException, while an empty list yields an empty map.
     */
    private List<StorehouseGoodAllocation> storehouseGoodAllocations;

    public GoodItem getGoodItem() throws DestinyGlobalException {
        return this.goodItem;
    }

    public DestinyPrimitive getGoodValue() throws DestinyGlobalException {
        return this.goodValue;
    }

    public DestinyPrimitive getIdOrganization() throws DestinyGlobalException {
        return this.idOrganization;
    }

    public DestinyPrimitive getStorehouseOperationDate() throws DestinyGlobalException {
        return this.storehouseOperationDate;
    }
  
    public DestinyPrimitive getGoodQuantity() {
        return goodQuantity;
    }
    
    public DestinyPrimitive getOldGoodQuantity() {
        return this.oldGoodQuantity;
    }
    
    /**
     * The singular name pairs with the plural setStorehouseGoodAllocations below.
     */
    public List<StorehouseGoodAllocation> getStorehouseGoodAllocation() throws DestinyGlobalException {
        return this.storehouseGoodAllocations;
    }

    public void setGoodItem(GoodItem goodItem) {
        this.goodItem = goodItem;
    }

    public void setGoodValue(DestinyPrimitive goodValue) {
        this.goodValue = goodValue;
    }

    public void setIdOrganization(DestinyPrimitive idOrganization) {
        this.idOrganization = idOrganization;
    }

    public void setStorehouseOperationDate(DestinyPrimitive storehouseOperationDate) {
        this.storehouseOperationDate = storehouseOperationDate;
    }

    public void setGoodQuantity(DestinyPrimitive goodQuantity) {
        this.goodQuantity = goodQuantity;
    }
    
    public void setOldGoodQuantity(DestinyPrimitive oldGoodQuantity) {
        this.oldGoodQuantity = oldGoodQuantity;
    }
    
    public void setStorehouseGoodAllocations(List<StorehouseGoodAllocation> storehouseGoodAllocations) {
        this.storehouseGoodAllocations = storehouseGoodAllocations;
    }
}
