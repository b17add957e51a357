/*
 * Extends CustomerContract with a fleet risk code reference and its own handling of the customer
 * role type. Both referenced objects are loaded lazily. The first call to getRiskCode or
 * customerRoleType builds the object with the contract's executor, loads it by the stored id and
 * caches it in a field for later calls. The setters only write ids into the values map.
 */
package pl.qualanix.plugins.anwimimport.options;

import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.business.common.options.CustomerRoleType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustomerContractAnwim extends CustomerContract
{
	public CustomerContractAnwim(DestinyMap data, DestinyExecutor executor) 
	{
        super(data, executor);
    }
	
	/**
	 * Cache for getRiskCode; it stays null until the first load, and setIdAnwFleetRiskCode does
	 * not reset it, so an id changed after loading is not reflected here.
	 */
	AnwFleetRiskCode riskCode = null;

    public AnwFleetRiskCode getRiskCode() throws DestinyGlobalException 
    {
        if (riskCode == null) 
        {
            riskCode = new AnwFleetRiskCode(null,executor);
            riskCode.get(idAnwFleetRiskCode());
        }
        return riskCode;
    }
    
    public DestinyPrimitive idAnwFleetRiskCode() 
    {
		return values.getPrimitive("id_anw_fleet_risk_code");
	}
		
	public void setIdAnwFleetRiskCode(DestinyPrimitive value) 
	{
		values.setParam("id_anw_fleet_risk_code", value);
	}
	
		@Override
	public DestinyPrimitive idCustomerRoleType() 
	{
        return values.getPrimitive("id_customer_role_type");
    }
     
	@Override
    public void setIdCustomerRoleType(DestinyPrimitive value) 
	{
        values.setParam("id_customer_role_type", value);
    }
		
	private CustomerRoleType customerRoleType = null;
		
		
	@Override
    public CustomerRoleType customerRoleType() throws DestinyGlobalException 
	{
        if (customerRoleType == null) {
            CustomerRoleType value = new CustomerRoleType(null, executor);
            value.getById(idCustomerRoleType());
            customerRoleType = value;
        }
        return customerRoleType;
    }

		    
		@Override
    public void setCustomerRoleType(CustomerRoleType value) 
		{
        // Stores only the id of value; the cached customerRoleType object is left as it was.
        values.setParam("id_customer_role_type", value.id());
    }

}
