/*
 * Maps one good_price_list record to typed getters and setters. Each accessor reads or writes one
 * entry, under a fixed key, in the inherited values map. Prices and dates pass through unchanged
 * as DestinyPrimitive values. Foreign-key columns also get object accessors. The getter builds the
 * related option with the shared executor and loads it by the stored id on first use, and the
 * setter writes the related object's id back under the same key. A loaded object stays in its
 * cache field and reflects the id that was stored when it was first requested.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstProvince;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Apart from the constructor, the executor is used only by the five lazy loaders, which hand it to
 * the related option they build; all other accessors work purely on the values map.
 */
public class GoodPriceList extends DestinyOption
{
    // contructor
    public GoodPriceList(DestinyMap init, DestinyExecutor queryExecutor)
    {
        // The init map and executor go to the superclass, which provides the values map and
        // executor field that every accessor below relies on.
        super(init, queryExecutor);
    }
    
    // table name
    @Override
    public String getOptionName()
    {
        return "good_price_list";
    }
    
    // READ

    public DestinyPrimitive pricePb98()
    {
        return values.getPrimitive("price_pb98");
    }
    
    // WRITE
        
    public void setPriceBio100( DestinyPrimitive value )
    {
        values.setParam("price_bio100", value);
    }
    
    public DestinyPrimitive priceBio100()
    {
        return values.getPrimitive("price_bio100");
    }
        
    public void setPricePb98( DestinyPrimitive value )
    {
        values.setParam("price_pb98", value);
    }
 
    
    // REFERENCED FIELDS EXTENSIONS

    public DestinyPrimitive idDefPriceList()
    {
        return values.getPrimitive("id_def_price_list");
    }

    public void setIdDefPriceList( DestinyPrimitive value )
    {
        values.setParam("id_def_price_list", value);
    }

    /**
     * Cache for defPriceList(): null means it has not been loaded yet, and any other value is
     * returned as is.
     */
    private DefPriceList defPriceList = null;
    /**
     * On the first call this builds a DefPriceList with no init map and the shared executor,
     * fetches the record for idDefPriceList() through getById, and keeps it. Later calls return
     * that same instance without another lookup, so id_def_price_list has to hold the intended id
     * before the first call.
     */
    public DefPriceList defPriceList() throws DestinyGlobalException
    {
        if (defPriceList == null)
        {
            DefPriceList value = new DefPriceList(null, executor);
            value.getById(idDefPriceList());
            defPriceList = value;
        }
        
        return defPriceList;
    }

    /**
     * Only value.id() is stored, under id_def_price_list. The object itself is not put into the
     * cache field, so defPriceList() loads its own instance if none is cached yet.
     */
    public void setDefPriceList( DefPriceList value )
    {
        values.setParam("id_def_price_list", value.id());
    }
    

    
    public DestinyPrimitive idProvince()
    {
        // Unlike the other keys here, this one contains a hyphen; setProvince writes the same key,
        // so keep both spellings identical.
        return values.getPrimitive("id_sys_const_list-province");
    }

    public void setIdProvince( DestinyPrimitive value )
    {
        values.setParam("id_sys_const_list-province", value);
    }

    private SysConstProvince province = null;
    /**
     * Follows the same load-once pattern as defPriceList(), keyed by idProvince() and cached in
     * the province field.
     */
    public SysConstProvince province() throws DestinyGlobalException
    {
        if (province == null)
        {
            SysConstProvince value = new SysConstProvince(null, executor);
            value.getById(idProvince());
            province = value;
        }
        
        return province;
    }

    public void setProvince( SysConstProvince value )
    {
        values.setParam("id_sys_const_list-province", value.id());
    }

    // normal fields
    public DestinyPrimitive priceOng()
    {
        return values.getPrimitive("price_ong");
    }

    public void setPriceOng( DestinyPrimitive value )
    {
        values.setParam("price_ong", value);
    }

    public DestinyPrimitive pricePb95()
    {
        return values.getPrimitive("price_pb95");
    }

    public void setPricePb95( DestinyPrimitive value )
    {
        values.setParam("price_pb95", value);
    }

    public DestinyPrimitive idCustomer()
    {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer( DestinyPrimitive value )
    {
        values.setParam("id_customer", value);
    }

    private Customer customer = null;
    /**
     * customer() and customerSupplier() both load a Customer, but from different id columns and
     * into separate cache fields, so they can point at different records.
     */
    public Customer customer() throws DestinyGlobalException
    {
        if (customer == null)
        {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
        }
        
        return customer;
    }

    public void setCustomer( Customer value )
    {
        values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive idCustomerSupplier()
    {
        return values.getPrimitive("id_customer_supplier");
    }

    public void setIdCustomerSupplier( DestinyPrimitive value )
    {
        values.setParam("id_customer_supplier", value);
    }
    
    private Customer customerSupplier = null;
    public Customer customerSupplier() throws DestinyGlobalException
    {
        if (customerSupplier == null)
        {
            Customer value = new Customer(null, executor);
            value.getById(idCustomerSupplier());
            customerSupplier = value;
        }
        
        return customerSupplier;
    }

    public void setCustomerSupplier( Customer value )
    {
        values.setParam("id_customer_supplier", value.id());
    }

    public DestinyPrimitive dateTo()
    {
        return values.getPrimitive("date_to");
    }

    public void setDateTo( DestinyPrimitive value )
    {
        values.setParam("date_to", value);
    }

    public DestinyPrimitive priceOn()
    {
        return values.getPrimitive("price_on");
    }

    public void setPriceOn( DestinyPrimitive value )
    {
        values.setParam("price_on", value);
    }

    public DestinyPrimitive idLogisticPlace()
    {
        return values.getPrimitive("id_logistic_place");
    }

    public void setIdLogisticPlace( DestinyPrimitive value )
    {
        values.setParam("id_logistic_place", value);
    }
    
    private LogisticPlace logisticPlace = null;
    /**
     * Follows the same load-once pattern, reading id_logistic_place; setLogisticPlace only writes
     * that id and leaves this cache untouched.
     */
    public LogisticPlace logisticPlace() throws DestinyGlobalException
    {
        if (logisticPlace == null)
        {
            LogisticPlace value = new LogisticPlace(null, executor);
            value.getById(idLogisticPlace());
            logisticPlace = value;
        }
        
        return logisticPlace;
    }

    public void setLogisticPlace( LogisticPlace value )
    {
        values.setParam("id_logistic_place", value.id());
    }
            
    public DestinyPrimitive priceOnarc()
    {
        return values.getPrimitive("price_onarc");
    }

    public void setPriceOnarc( DestinyPrimitive value )
    {
        values.setParam("price_onarc", value);
    }
    
    public DestinyPrimitive priceLpg()
    {
        return values.getPrimitive("price_lpg");
    }

    public void setPriceLpg( DestinyPrimitive value )
    {
        values.setParam("price_lpg", value);
    }
    
    public DestinyPrimitive dateFrom()
    {
        return values.getPrimitive("date_from");
    }
    
    public void setDateFrom( DestinyPrimitive value )
    {
        values.setParam("date_from", value);
    }
}
