/*
 * Wraps one record of the "offices" option as a map-backed entity and picks which office applies
 * to PIT, VAT or CIT for a given date. Getters and setters read and write the inherited values map
 * under fixed column keys, while province() turns the stored province uid into a lazily loaded,
 * cached SysConstProvince. The static lookups build configuration helpers from the executor of the
 * caller's user context and load the configuration valid at the last day of the date's month. They
 * return the configured Offices, or for PIT an empty Offices built with null data when none is
 * set.
 */
package pl.qualanix.business.common.options;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.sysconst.SysConstProvince;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 *
 * Urzedy skarbowe i firmy ubezpieczeni spolecznych
 * 
**/
public class Offices extends DestinyOption
{
    public static final long ID_OPTION = 8589934680L;
	public static final long ZUS = 8589934593L;
    
    /**
    * konstruktor
    * @param data mapa do której mapowane są pola encji w gettach i settach, w przypadku pobrania z bazy, 
    *                   wypełnienie danymi następuje automatycznie
    * @param executor Egzekutor bazodanowy
    */
    public Offices( DestinyMap data, DestinyExecutor executor )
    {
        // A null map gives an empty record, which is what the static lookups return when no office
        // is configured.
        super(data, executor);
    }

    /**
     * Konstruktor
     * @param executor Egzekutor bazodanowy
     * @param officeId UID urzędu
     * @throws DestinyGlobalException 
     */
    public Offices(DestinyExecutor executor, DestinyPrimitive officeId) throws DestinyGlobalException
    {
        // Hands the executor and office uid to the base constructor; unlike the map constructor,
        // this one is declared to throw DestinyGlobalException, so building an instance this way
        // can fail.
        super(executor, officeId);
    }
    
    public String getOptionName()
    {
        return "offices";
    }

    public DestinyPrimitive phone()
    {
        return values.getPrimitive( "phone" );
    }
    
    public void setPhone( DestinyPrimitive value )
    {
        values.setParam( "phone", value );
    }
    

    public DestinyPrimitive fax()
    {
        return values.getPrimitive( "fax" );
    }
    
    public void setFax( DestinyPrimitive value )
    {
        values.setParam( "fax", value );
    }
        
    public DestinyPrimitive edekCode()
    {
        return values.getPrimitive( "edek_code" );
    }
    
    public void setEdekCode( DestinyPrimitive value )
    {
        values.setParam( "edek_code", value );
    }
        
    public DestinyPrimitive pitAccount()
    {
        return values.getPrimitive( "pit_account" );
    }
    
    public void setPitAccount( DestinyPrimitive value )
    {
        values.setParam( "pit_account", value );
    }
    
    public DestinyPrimitive address()
    {
        return values.getPrimitive( "address" );
    }
    
    public void setAddress( DestinyPrimitive value )
    {
        values.setParam( "address", value );
    }
    
    public DestinyPrimitive postCode()
    {
        return values.getPrimitive( "post_code" );
    }
    
    public void setPostCode( DestinyPrimitive value )
    {
        values.setParam( "post_code", value );
    }
    
    public DestinyPrimitive name()
    {
        return values.getPrimitive( "name" );
    }
    
    public void setName( DestinyPrimitive value )
    {
        values.setParam( "name", value );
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
     * Cache for province(); it is filled once and never reset by setIdProvince or setProvince,
     * which change only the stored uid.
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
            // The lookup runs only on the first call; later calls return this same object even if
            // the province uid has changed since.
            value.getById(idProvince());
            province = value;
        }
        return province;
    }
    
    /**
     * Stores only the uid of the given province, so value must not be null, and an already cached
     * province object is left as it was.
     */
    public void setProvince( SysConstProvince value )
    {
        values.setParam( "id_sys_const_list-province", value.id() );
    }
        
    public DestinyPrimitive otherAccount()
    {
        return values.getPrimitive( "other_account" );
    }
    
    public void setOtherAccount( DestinyPrimitive value )
    {
        values.setParam( "other_account", value );
    }
    
    public DestinyPrimitive citAccount()
    {
        return values.getPrimitive( "cit_account" );
    }
    
    public void setCitAccount( DestinyPrimitive value )
    {
        values.setParam( "cit_account", value );
    }
    
    /**
        * Numer konta dla VAT
        */
        
    public DestinyPrimitive vatAccount()
    {
        return values.getPrimitive( "vat_account" );
    }
    
    public void setVatAccount( DestinyPrimitive value )
    {
        values.setParam( "vat_account", value );
    }
        
    public DestinyPrimitive city()
    {
        return values.getPrimitive( "city" );
    }
    
    public void setCity( DestinyPrimitive value )
    {
        values.setParam( "city", value );
    }
    
    /**
     * Pobiera urząd dla PIT
     * @param date
     * @param context
     * @return 
     */
    public static Offices getOfficeForPit(DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException
    {
        SysConfigCompanyBiz companyBiz =  new SysConfigCompanyBiz(context.getDataProvider().getExecutor());
        // Truncates to midnight and then moves to the last day of the same month, so the
        // configuration is read as valid at month end; for example day 14 of a 30-day month at
        // 15:20 becomes day 30 at 00:00.
        DateTime configDate = date.asDateTime().withTimeAtStartOfDay().dayOfMonth().withMaximumValue();
        companyBiz.loadForDate(new DestinyPrimitive(configDate));
		
        // Only this one law form value routes the lookup to the owner's tax settings; every other
        // value uses the company configuration instead.
        if(companyBiz.lawForm().asLong() == 8589934692L)
        {
            // Takes the first Owner record returned; its tax settings for the month-end date
            // decide the office.
            Owner owner = new Owner(null, context.getDataProvider().getExecutor()).getFirst();
            TableDomainOwnerTaxSettings taxSettings = owner.taxSettingsForDate(new DestinyPrimitive(configDate));
			
            if(taxSettings.idOffices().hasValue())
            {
                return taxSettings.office(context.getDataProvider().getExecutor());
            }
            else
            {
                // With no office set in the tax settings, an empty Offices is returned rather than
                // null, so callers always get an object, but its fields carry no values.
                return new Offices(null, context.getDataProvider().getExecutor());
            }
        }
        else
        {
            SysConfigCompany configCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
            configCompany.loadForDate(new DestinyPrimitive(configDate));
            if(configCompany.idOffices().hasValue())
            {
                return configCompany.office();
            }
            else
            {
                return new Offices(null, context.getDataProvider().getExecutor());
            }
        }
    }
    
    /**
     * Pobiera urząd dla VAT na podstawie miesiąca daty
     * @param date
     * @param context
     * @return 
     */
    public static Offices getOfficeForVat(DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException
    {
        // Unlike the PIT lookup, the time of day is kept and only the day moves to the month's
        // last day, so day 14 at 15:20 becomes the last day at 15:20.
        DateTime configDate = date.asDateTime().dayOfMonth().withMaximumValue();
        SysConfigCompany configCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
        configCompany.loadForDate(new DestinyPrimitive(configDate));
        // No hasValue check is made here, so the result is whatever the company configuration
        // returns for its stored office uid.
        return configCompany.office();
    }
    
    /**
     * Pobiera urząd dla CIT na podstawie miesiąca daty
     * @param date
     * @param context
     * @return 
     */
    public static Offices getOfficeForCit(DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException
    {
        // CIT uses exactly the VAT lookup, so any change to getOfficeForVat changes both.
        return getOfficeForVat(date, context);
    }
    
}
