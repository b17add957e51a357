/*
 * Extends DeclaredAmount with a pricing type reference and an amount_moya value. The pricing type
 * id is stored under the id_sys_const_list-anw_pricing_type key. On its first call, anwPricingType
 * loads a SysConstAnwPricingType by that id and caches it. setAnwPricingType writes only the given
 * object's id back into that key.
 */
package pl.qualanix.plugins.anwimimport.options;

import pl.qualanix.business.common.options.DeclaredAmount;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.plugins.anwimimport.sysconst.SysConstAnwPricingType;

public class DeclaredAmountAnwim extends DeclaredAmount
{
	public DeclaredAmountAnwim(DestinyMap data, DestinyExecutor executor) 
	{
        super(data, executor);
    }
	
	public DestinyPrimitive idAnwPricingType() 
	{
		return values.getPrimitive("id_sys_const_list-anw_pricing_type");
	}
	
	public void setIdAnwPricingType(DestinyPrimitive value) 
	{
		values.setParam("id_sys_const_list-anw_pricing_type", value);
	}
	
	/**
	 * Null until anwPricingType first runs; neither setIdAnwPricingType nor setAnwPricingType
	 * clears it, so later id changes do not reload it.
	 */
	private SysConstAnwPricingType anwPricingType = null;
	
	public SysConstAnwPricingType anwPricingType() throws DestinyGlobalException 
	{
        if (anwPricingType == null) {
            SysConstAnwPricingType value = new SysConstAnwPricingType(null, executor);
            value.getById(idAnwPricingType());
            anwPricingType = value;
        }
        return anwPricingType;
    }
	
	public void setAnwPricingType(SysConstAnwPricingType value) 
	{
        values.setParam("id_sys_const_list-anw_pricing_type", value.id());
    }

    public DestinyPrimitive amountMoya() 
	{
		return values.getPrimitive("amount_moya");
	}
	
	public void setAmountMoya(DestinyPrimitive value) 
	{
		values.setParam("amount_moya", value);
    }
    
}
