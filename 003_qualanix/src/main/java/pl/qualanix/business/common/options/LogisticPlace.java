package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstLogisticPlaceKind;
import pl.qualanix.business.common.sysconst.SysConstLogisticPlaceType;
import pl.qualanix.business.common.sysconst.SysConstProvince;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 *
 * Magazyny/miejsca magazynowania
 * 
 * 
**/
public class LogisticPlace extends DestinyOption
{
    /**
     * The value exceeds the int range, so the L suffix is required.
     */
    public static final long ID = 8589934810L;
    
    /**
    * konstruktor
    * @param data mapa do której mapowane są pola encji w gettach i settach, w przypadku pobrania z bazy, 
    *                   wypełnienie danymi następuje automatycznie
    * @param executor Egzekutor bazodanowy
    */
    public LogisticPlace( DestinyMap data, DestinyExecutor executor )
    {
        super( data, executor);
    }
    
    /**
     * Returned to DestinyOption as this option's name; the keys read and written through values
     * below are fields of this entity.
     */
    public String getOptionName()
    {
        return "logistic_place";
    }
    
    /**
    * uid typu magazynu
    */
    
    public DestinyPrimitive idLogisticPlaceType()
    {
        // setIdLogisticPlaceType and setLogisticPlaceType write this same key, so whichever runs
        // last decides the stored type id.
        return values.getPrimitive( "id_sys_const_list-logistic_place_type" );
    }
    
    public void setIdLogisticPlaceType( DestinyPrimitive value )
    {
        values.setParam( "id_sys_const_list-logistic_place_type", value );
    }
    
    /**
        * 
  0: nie jest nieaktywne,
  1: jest nieaktywne.
        */
        
    public DestinyPrimitive inactive()
    {
        return values.getPrimitive( "inactive" );
    }
    
    public void setInactive( DestinyPrimitive value )
    {
        values.setParam( "inactive", value );
    }
    
    
    /**
     * Cache for logisticPlaceType(). It stays null until the first call, and neither type setter
     * resets it, so changing the type id afterwards still returns the object loaded first.
     */
    private SysConstLogisticPlaceType logisticPlaceType = null;
    
    /**
    * Rozszerzenie opcji z opcji logistic_place_type
    * @return obiekt typu SysConstLogisticPlaceType z danymi z encji logistic_place_type
            uid typu magazynu
    * @raturn Obiekt typu SysConstLogisticPlaceType
    * @throws DestinyGlobalException 
    */
    public SysConstLogisticPlaceType logisticPlaceType() throws DestinyGlobalException
    {
        // Loaded at most once per instance. The first call runs getById with the current type id,
        // and later calls reuse that result. The loaded object shares this option's executor.
        if ( logisticPlaceType == null)
        {
            SysConstLogisticPlaceType value = new SysConstLogisticPlaceType( null, executor );
            value.getById(idLogisticPlaceType());
            logisticPlaceType = value;
        }
        return logisticPlaceType;
    }
    
    public void setLogisticPlaceType( SysConstLogisticPlaceType value )
    {
        // Only value.id() is stored, so value must be non-null. The cached logisticPlaceType
        // object is not replaced.
        values.setParam( "id_sys_const_list-logistic_place_type", value.id() );
    }
    
    /**
        * uid miejsca magazynowania
        */
        
    public DestinyPrimitive idLogisticPlace()
    {
        return values.getPrimitive( "id_logistic_place" );
    }
    
    public void setIdLogisticPlace( DestinyPrimitive value )
    {
        values.setParam( "id_logistic_place", value );
    }
	
	/**
	 * Zwraca uid nadrzędnego miejsca magazynowania, a gdy go brak - własne uid
	 */
	public DestinyPrimitive getParentLogisticPlace()
	{
		// A non-empty id_logistic_place wins; otherwise this place's own id is returned, so a
		// top-level place counts as its own parent. For example, a place with id 7 and parent 3
		// gives 3, and with no parent it gives 7.
		if (idLogisticPlace().hasValue())
		{
			return idLogisticPlace();
		}
		return id();
	}
    
    /**
        * Kod identyfikacyjny
        */
        
    public DestinyPrimitive code()
    {
        return values.getPrimitive( "code" );
    }
    
    public void setCode( DestinyPrimitive value )
    {
        values.setParam( "code", value );
    }
    
    /**
        * Adres (ulica i numer)
        */
        
    public DestinyPrimitive address()
    {
        return values.getPrimitive( "address" );
    }
    
    public void setAddress( DestinyPrimitive value )
    {
        values.setParam( "address", value );
    }
    
    /**
        * uid oddziału
        */
        
    public DestinyPrimitive idRegion()
    {
        return values.getPrimitive( "id_region" );
    }
    
    public void setIdRegion( DestinyPrimitive value )
    {
        values.setParam( "id_region", value );
    }
    
    
    /**
     * Same once-only cache as logisticPlaceType: filled on the first region() call and not reset
     * by setIdRegion or setRegion.
     */
    private Region region = null;
    
    /**
    * Rozszerzenie opcji z opcji region
    * @return obiekt typu Region z danymi z encji region
            uid oddziału
    * @raturn Obiekt typu Region
    * @throws DestinyGlobalException 
    */
    public Region region() throws DestinyGlobalException
    {
        if ( region == null)
        {
            Region value = new Region( null, executor );
            value.getById(idRegion());
            region = value;
        }
        return region;
    }
    
    public void setRegion( Region value )
    {
        // Stores only value.id(), so value must be non-null. The cached region is left as loaded.
        values.setParam( "id_region", value.id() );
    }
    
    /**
        * Nazwa jednoznacznie identyfikująca magazyn
        */
        
    public DestinyPrimitive name()
    {
        return values.getPrimitive( "name" );
    }
    
    public void setName( DestinyPrimitive value )
    {
        values.setParam( "name", value );
    }
        
    public DestinyPrimitive idLogisticPlaceKind()
    {
        // setLogisticPlaceKind writes this same key.
        return values.getPrimitive( "id_sys_const_list-logistic_place_kind" );
    }
    
    public void setIdLogisticPlaceKind( DestinyPrimitive value )
    {
        values.setParam( "id_sys_const_list-logistic_place_kind", value );
    }
    
    
    /**
     * Filled once by logisticPlaceKind(). Later changes to the kind id leave it as loaded.
     */
    private SysConstLogisticPlaceKind logisticPlaceKind = null;
    
    /**
    * Rozszerzenie opcji z opcji logistic_place_kind
    * @return obiekt typu SysConstLogisticPlaceKind z danymi z encji logistic_place_kind
            
    * @raturn Obiekt typu SysConstLogisticPlaceKind
    * @throws DestinyGlobalException 
    */
    public SysConstLogisticPlaceKind logisticPlaceKind() throws DestinyGlobalException
    {
        if ( logisticPlaceKind == null)
        {
            SysConstLogisticPlaceKind value = new SysConstLogisticPlaceKind( null, executor );
            value.getById(idLogisticPlaceKind());
            logisticPlaceKind = value;
        }
        return logisticPlaceKind;
    }
    
    /**
        * UID
        */
        
    public DestinyPrimitive idCountry()
    {
        return values.getPrimitive( "id_country" );
    }
    
    public void setIdCountry( DestinyPrimitive value )
    {
        values.setParam( "id_country", value );
    }

	public void setLogisticPlaceKind( SysConstLogisticPlaceKind value )
	{
		// Only the id is kept and value must be non-null. The cached logisticPlaceKind is not
		// replaced.
		values.setParam("id_sys_const_list-logistic_place_kind", value.id());
	}
        
    public DestinyPrimitive longitude()
    {
        return values.getPrimitive( "longitude" );
    }
    
    public void setLongitude( DestinyPrimitive value )
    {
        values.setParam( "longitude", value );
    }
        
    public DestinyPrimitive latitude()
    {
        return values.getPrimitive( "latitude" );
    }
    
    public void setLatitude( DestinyPrimitive value )
    {
        values.setParam( "latitude", value );
    }
        
    public DestinyPrimitive postCode()
    {
        return values.getPrimitive( "post_code" );
    }
    
    public void setPostCode( DestinyPrimitive value )
    {
        values.setParam( "post_code", value );
    }
        
    public DestinyPrimitive postOffice()
    {
        return values.getPrimitive( "post_office" );
    }
    
    public void setPostOffice( DestinyPrimitive value )
    {
        values.setParam( "post_office", value );
    }
        
    public DestinyPrimitive sortCode()
    {
        return values.getPrimitive( "sort_code" );
    }
    
    public void setSortCode( DestinyPrimitive value )
    {
        values.setParam( "sort_code", value );
    }
        
    public DestinyPrimitive idProvince()
    {
        return values.getPrimitive( "id_sys_const_list-province" );
    }
    
    public void setIdProvince( DestinyPrimitive value )
    {
        values.setParam( "id_sys_const_list-province", value );
    }
    
    
    /**
     * Filled on the first province() call. setIdProvince and setProvince don't clear it.
     */
    private SysConstProvince province = null;
    
    /**
    * Rozszerzenie opcji z opcji province
    * @return obiekt typu SysConstProvince z danymi z encji sys_const_list
            
    * @raturn Obiekt typu SysConstProvince
    * @throws DestinyGlobalException 
    */
    public SysConstProvince province() throws DestinyGlobalException
    {
        if ( province == null)
        {
            SysConstProvince value = new SysConstProvince( null, executor );
            value.getById(idProvince());
            province = value;
        }
        return province;
    }
    
    public void setProvince( SysConstProvince value )
    {
        values.setParam( "id_sys_const_list-province", value.id() );
    }
    
    /**
        * uid klienta, nullable, wykorzystywane tylko dla slownika kontrahentow, do zapisania miejsc magazynowych kojarzonych 
        * z kontrahentem
        */
        
    public DestinyPrimitive idCustomer()
    {
        return values.getPrimitive( "id_customer" );
    }
    
    public void setIdCustomer( DestinyPrimitive value )
    {
        values.setParam( "id_customer", value );
    }
    
    
    /**
     * Filled on the first customer() call, and the setters don't clear it. The column comment
     * marks the id as nullable, and the loader calls getById with whatever id is present.
     */
    private Customer customer = null;
    
    /**
    * Rozszerzenie opcji z opcji customer
    * @return obiekt typu Customer z danymi z encji customer
            uid klienta, nullable, wykorzystywane tylko dla slownika kontrahentow, do zapisania miejsc magazynowych kojarzonych 
        z kontrahentem
    * @raturn Obiekt typu Customer
    * @throws DestinyGlobalException 
    */
    public Customer customer() throws DestinyGlobalException
    {
        if ( customer == null)
        {
            Customer value = new Customer( null, executor );
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }
    
    public void setCustomer( Customer value )
    {
        values.setParam( "id_customer", value.id() );
    }
        
    public DestinyPrimitive phone()
    {
        return values.getPrimitive( "phone" );
    }
    
    public void setPhone( DestinyPrimitive value )
    {
        values.setParam( "phone", value );
    }
        
    public DestinyPrimitive blockedSale()
    {
        return values.getPrimitive( "blocked_sale" );
    }
    
    public void setBlockedSale( DestinyPrimitive value )
    {
        values.setParam( "blocked_sale", value );
    }
    
    /**
        * uid konta bankowego z opcji bank_account
        */
        
    public DestinyPrimitive idBankAccount()
    {
        return values.getPrimitive( "id_bank_account" );
    }
    
    public void setIdBankAccount( DestinyPrimitive value )
    {
        values.setParam( "id_bank_account", value );
    }
    
    /**
        * uid firmy, do ktorej nalezy magazyn
        */
        
    public DestinyPrimitive idOrganization()
    {
        return values.getPrimitive( "id_organization" );
    }
    
    public void setIdOrganization( DestinyPrimitive value )
    {
        values.setParam( "id_organization", value );
    }
    
    
    /**
     * Filled on the first organization() call. setIdOrganization and setOrganization don't clear
     * it.
     */
    private Organization organization = null;
    
    /**
    * Rozszerzenie opcji z opcji organization
    * @return obiekt typu Organization z danymi z encji organization
            uid firmy, do ktorej nalezy magazyn
    * @raturn Obiekt typu Organization
    * @throws DestinyGlobalException 
    */
    public Organization organization() throws DestinyGlobalException
    {
        if ( organization == null)
        {
            Organization value = new Organization( null, executor );
            value.getById(idOrganization());
            organization = value;
        }
        return organization;
    }
    
    public void setOrganization( Organization value )
    {
        values.setParam( "id_organization", value.id() );
    }
    
}
