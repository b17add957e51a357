/*
 * Wraps one purchase_pos_adjust_cost row held in the option's values map. It offers typed
 * accessors for the purchase, sale, storehouse, storehouse-position and transport-position ids,
 * plus quantity and value. Each related entity is loaded by id on first request and then cached in
 * a field. A static helper deletes every row tied to a purchase position.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.transport.TransportPos;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class PurchasePosAdjustCost extends DestinyOption
{
	public PurchasePosAdjustCost(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}
    
    @Override
    public String getOptionName()
    {
        // This name is the same table name that deleteByIdPurchasePos deletes from.
        return "purchase_pos_adjust_cost";
    }
    public DestinyPrimitive idPurchasePos()
    {
    	return values.getPrimitive("id_purchase_pos");
    }
	public void setIdPurchasePos(DestinyPrimitive value)
	{
		values.setParam("id_purchase_pos", value);
	}
	
	/**
	 * This cache, like the other entity caches below, is never cleared by the matching setters, so
	 * once loaded it keeps returning the first object even after the id changes.
	 */
	private PurchasePos purchasePos = null;	
	public PurchasePos purchasePos() throws DestinyGlobalException
	{
		// The entity is loaded with the id in values at the time of the first call; if getById
		// throws, the field stays null and the next call tries again.
		if(purchasePos == null)
		{
			PurchasePos value = new PurchasePos(null, executor);
			value.getById(idPurchasePos());
			purchasePos = value;
		}
		return purchasePos;
	}
	/**
	 * Only the entity's id is written; the passed object is not put in the cache.
	 */
	public void setPurchasePos(PurchasePos value)
	{
		values.setParam("id_purchase_pos", value.id());
	}
	
	public DestinyPrimitive idSalePos()
	{
		return values.getPrimitive("id_sale_pos");
	}
    
    public void setIdSalePos(DestinyPrimitive value)
    {
        values.setParam("id_sale_pos", value);
    }
    
    private SalePos salePos = null;
    
    /**
     * This works the same way as purchasePos(): a lazy load by id_sale_pos, cached after it
     * succeeds.
     */
    public SalePos salePos() throws DestinyGlobalException
    {
    	if(salePos == null)
    	{
    		SalePos value = new SalePos(null, executor);
    		value.getById(idSalePos());
    		salePos = value;
    	}
    	return salePos;
    }
    
    public void setSalePos(SalePos value)
    {
    	values.setParam("id_sale_pos", value.id());
    }

	/**
	 * The value is returned as stored, with no conversion or default, so a row without quantity
	 * yields whatever getPrimitive returns for a missing key.
	 */
	public DestinyPrimitive quantity()
	{
		return values.getPrimitive("quantity");
	}
    
    public void setQuantity(DestinyPrimitive value)
    {
        values.setParam("quantity", value);
    }
    
    public DestinyPrimitive idStorehouse()
    {
    	return values.getPrimitive("id_storehouse");
    }
    
    public void setIdStorehouse(DestinyPrimitive value)
    {
        values.setParam("id_storehouse", value);
    }
    
    private Storehouse storehouse = null;
    
    /**
     * The storehouse is loaded lazily by id_storehouse and reused on every later call.
     */
    public Storehouse storehouse() throws DestinyGlobalException
    {
    	if(storehouse == null)
    	{
    		Storehouse value = new Storehouse(null, executor);
    		value.getById(idStorehouse());
    		storehouse = value;
    	}
    	return storehouse;
    }
    
    public void setStorehouse(Storehouse value)
    {
    	values.setParam("id_storehouse", value.id());
    }    
    
    public DestinyPrimitive idStorehousePos()
    {
    	return values.getPrimitive("id_storehouse_pos");
	}
    
    public void setIdStorehousePos(DestinyPrimitive value)
    {
        values.setParam("id_storehouse_pos", value);
    }
    
    private StorehousePos storehousePos = null;
    
    /**
     * The storehouse position is loaded lazily by id_storehouse_pos and kept for the life of this
     * object.
     */
    public StorehousePos storehousePos() throws DestinyGlobalException
    {
    	if(storehousePos == null)
    	{
    		StorehousePos value = new StorehousePos(null, executor);
    		value.getById(idStorehousePos());
    		storehousePos = value;
    	}
    	return storehousePos;
    }
    
    public void setStorehousePos(StorehousePos value)
    {
    	values.setParam("id_storehouse_pos", value.id());
    }
    
    /**
     * Like quantity, value is read straight from the values map.
     */
    public DestinyPrimitive value()
    {
    	return values.getPrimitive("value");
    }
    
    public void setValue(DestinyPrimitive value)
    {
        values.setParam("value", value);
    }
    
    public DestinyPrimitive idTransportPos()
    {
        return values.getPrimitive("id_transport_pos");
    }
    
    public void setIdTransportPos(DestinyPrimitive value)
    {
        values.setParam("id_transport_pos", value);
    }
    
    private TransportPos transportPos = null;
    
    /**
     * The transport position is loaded lazily by id_transport_pos and cached after the first
     * successful load.
     */
    public TransportPos transportPos() throws DestinyGlobalException
    {
    	if (transportPos == null)
    	{
    		TransportPos value = new TransportPos(null, executor);
    		value.getById(idTransportPos());
    		transportPos = value;
    	}
    	return transportPos;
    }
    
    public void setTransportPos(TransportPos value)
    {
    	values.setParam("id_transport_pos", value.id());
    }
    
    /**
     * The condition is built by joining "id_purchase_pos = " with the id's string form, so every
     * row for that purchase position is removed in one statement, and none are removed when no row
     * matches.
     */
    public static void deleteByIdPurchasePos(DestinyUserContext context, DestinyPrimitive idPurchasePos) 
            throws DestinyGlobalException
    {
        SQLUtils.executeRawDeleteSQL(context, "purchase_pos_adjust_cost", "id_purchase_pos = " + 
                idPurchasePos.asString());
    }
}
