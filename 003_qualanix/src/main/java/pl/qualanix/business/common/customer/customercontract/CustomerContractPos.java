/*
 * Wraps one customer_contract_pos row. Paired accessors read and write named columns of the
 * inherited values map. The goodItem, customerContract and customerContractType getters load the
 * referenced row by its stored id on the first call and return the cached object afterwards. That
 * cache is filled once per instance, so a later id change through a setter does not reload it.
 * CommandGenerateContractInvoice selects these rows by date range and by contract or type, and
 * CommandCountContractInvoice copies their goods, quantity and prices into sale positions.
 */
package pl.qualanix.business.common.customer.customercontract;

import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustomerContractPos extends DestinyOption {
    public static final long ID_OPTION = 8589934937L;
    
	/**
	 * Callers here pass null data, and the executor given here is also used by the lazy getters.
	 */
	public CustomerContractPos(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);			
	}

    @Override
    public String getOptionName() {
        return "customer_contract_pos";
    }
    

    public DestinyPrimitive idGoodItem() { return values.getPrimitive("id_good_item"); }
    public void setIdGoodItem(DestinyPrimitive value) { values.setParam("id_good_item",value);}
    private GoodItem goodItem = null;
    public GoodItem goodItem() throws DestinyGlobalException { 
    	if(goodItem == null) {
    		GoodItem value = new pl.qualanix.business.common.options.GoodItem(null,executor);
    		value.getById(this.idGoodItem());
    		goodItem = value;
    	}
		return goodItem;
    }
    /**
     * Object setters store only the referenced id and leave the cached object field as it is.
     */
    public void setGoodItem(GoodItem value) { values.setParam("id_good_item",value.id());}
    public DestinyPrimitive idCustomerContract() { return values.getPrimitive("id_customer_contract"); }
    public void setIdCustomerContract(DestinyPrimitive value) { values.setParam("id_customer_contract",value);}
    private CustomerContract customerContract = null;
    public CustomerContract customerContract() throws DestinyGlobalException { 
    	if(customerContract == null) {
    		CustomerContract value = new pl.qualanix.business.common.options.CustomerContract(null,executor);
    		value.getById(this.idCustomerContract());
    		customerContract = value;
    	}
		return customerContract;
    }
    public void setCustomerContract(CustomerContract value) { values.setParam("id_customer_contract",value.id());}
    /**
     * date_from and date_to bound the period a position applies to. A null date_to counts as
     * open-ended when positions are selected for invoicing.
     */
    public DestinyPrimitive dateTo() { return values.getPrimitive("date_to"); }
    public void setDateTo(DestinyPrimitive value) { values.setParam("date_to",value);}
    /**
     * When good_name has a value, it replaces the name the sale position takes from the good item.
     */
    public DestinyPrimitive goodName() { return values.getPrimitive("good_name"); }
    public void setGoodName(DestinyPrimitive value) { values.setParam("good_name",value);}
    /**
     * A position with this type is picked up for every contract of that type, whatever its
     * contract id.
     */
    public DestinyPrimitive idCustomerContractType() { return values.getPrimitive("id_customer_contract_type"); }
    public void setIdCustomerContractType(DestinyPrimitive value) { values.setParam("id_customer_contract_type",value);}
    private CustomerContractType customerContractType = null;
    public CustomerContractType customerContractType() throws DestinyGlobalException { 
    	if(customerContractType == null) {
    		CustomerContractType value = new pl.qualanix.business.common.customer.customercontract.CustomerContractType(null,executor);
    		value.getById(this.idCustomerContractType());
    		customerContractType = value;
    	}
		return customerContractType;
    }
    public void setCustomerContractType(CustomerContractType value) { values.setParam("id_customer_contract_type",value.id());}
    public DestinyPrimitive dateFrom() { return values.getPrimitive("date_from"); }
    public void setDateFrom(DestinyPrimitive value) { values.setParam("date_from",value);}
    /**
     * net_price, tot_price and quantity are copied unchanged to the sale position before
     * PositionCountEdit runs.
     */
    public DestinyPrimitive netPrice() { return values.getPrimitive("net_price"); }
    public void setNetPrice(DestinyPrimitive value) { values.setParam("net_price",value);}
    public DestinyPrimitive totPrice() { return values.getPrimitive("tot_price"); }
    public void setTotPrice(DestinyPrimitive value) { values.setParam("tot_price",value);}
    public DestinyPrimitive quantity() { return values.getPrimitive("quantity"); }
    public void setQuantity(DestinyPrimitive value) { values.setParam("quantity",value);}
	
}
