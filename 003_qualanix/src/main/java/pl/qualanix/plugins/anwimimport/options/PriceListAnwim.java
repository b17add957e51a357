/*
 * Extends PriceList with a pricing type id stored under id_sys_const_list-anw_pricing_type and a
 * lazily loaded SysConstAnwPricingType for that id. There is no setter taking the object itself,
 * so the id is changed only through setIdAnwPricingType.
 */
package pl.qualanix.plugins.anwimimport.options;

import pl.qualanix.business.common.options.PriceList;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.plugins.anwimimport.sysconst.SysConstAnwPricingType;

public class PriceListAnwim extends PriceList
{
	public PriceListAnwim(DestinyMap data, DestinyExecutor executor) 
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
	 * Filled on the first anwPricingType call by getById on the stored id, then reused; setting a
	 * new id afterwards leaves it unchanged.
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
	
}
