/*
 * Represents one storehouse option record, with its columns in the inherited values map, a cached
 * Organization, and two cached SysConstDefaultStoreCompl entries, one for purchase and one for
 * sale. isOpenedAtDate compares the stored open date with a given date. Static helpers work on
 * context.manager: one checks whether a delivery_in_out option is registered, and the delivery
 * valuation helpers read or set a manager property, while a configuration parameter can also make
 * the business count as disabled. The two default completion ids are stored under hyphenated keys
 * that begin with id_sys_const_list-.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstDefaultStoreCompl;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Storehouse extends DestinyOption
{
	public Storehouse(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}
	
	@Override
	public String getOptionName()
	{
		return "storehouse";
	}
		
	public DestinyPrimitive idBusinessPlace()
	{
		return values.getPrimitive("id_business_place");
	}
	
	public void setIdBusinessPlace(DestinyPrimitive value)
	{
		values.setParam("id_business_place", value);
	}
		
	public DestinyPrimitive idOrganization()
	{
		return values.getPrimitive("id_organization");
	}
	
	public void setIdOrganization(DestinyPrimitive value)
	{
		values.setParam("id_organization", value);
	}
	
	/**
	 * Cache for organization(); setOrganization and setIdOrganization write only the id, so an
	 * Organization already loaded stays here.
	 */
	private Organization organization = null;
	
	public Organization organization() throws DestinyGlobalException
	{
		if (organization == null)
		{
			// Built with null data and this record's executor. The field is set only after getById
			// succeeds, so a failure leaves it null.
			Organization value = new Organization(null, executor);
			value.getById(idOrganization());
			organization = value;
		}
		
		return organization;	
	}
	
	public DestinyPrimitive deliveryDeficiency()
	{
		return values.getPrimitive("delivery_deficiency");
	}
	
	public void setDeliveryDeficiency(DestinyPrimitive value)
	{
		values.setParam("delivery_deficiency", value);
	}
		
	/**
	 * outside_system and not_decree are returned as stored; this class attaches no logic to them.
	 */
	public DestinyPrimitive outsideSystem()
	{
		return values.getPrimitive("outside_system");
	}
	
	public DestinyPrimitive notDecree()
	{
		return values.getPrimitive("not_decree");
	}
	
	public void setNotDecree(DestinyPrimitive value)
	{
		values.setParam("not_decree", value);
	}
	
	public void setOutsideSystem(DestinyPrimitive value)
	{
		values.setParam("outside_system", value);
	}
		
	public void setOrganization(Organization value)
	{
		values.setParam("id_organization", value.id());
	}
		
	public DestinyPrimitive name()
	{
		return values.getPrimitive("name");
	}
	
	public void setName(DestinyPrimitive value)
	{
		values.setParam("name", value);
	}
		
	public DestinyPrimitive code()
	{
		return values.getPrimitive("code");
	}
	
	public void setCode(DestinyPrimitive value)
	{
		values.setParam("code", value);
	}
		
	public DestinyPrimitive openDate()
	{
		return values.getPrimitive("open_date");
	}
	
	public void setOpenDate(DestinyPrimitive value)
	{
		values.setParam("open_date", value);
	}
	
	/**
	 * A record without an open_date parameter counts as open at any date, whatever date is passed.
	 */
	public Boolean isOpenedAtDate(DestinyPrimitive date) throws DestinyGlobalException
	{
		if(!values.hasParameter("open_date"))
		{
			return true;
		}
		else
		{
			// Both sides go through asDateTime, and the test is open date before or equal to date.
			// A storehouse opened at exactly the given moment gives true through isEqual, and one
			// opened a day later gives false.
			return (this.openDate().asDateTime().isBefore(date.asDateTime()) || this.openDate().asDateTime().isEqual(date.asDateTime()));
		}
	}
	
	/**
	 * Gives the same answer as hasStorehouseVer2, because both names rely on a single check.
	 */
	public static boolean hasOnlyStorehouseVer2(DestinyUserContext context)
	{
		return hasStorehouseVer2(context);
	}
	
	public static boolean hasStorehouseVer2(DestinyUserContext context)
	{
		// True when the manager's options list, keyed by option name, contains the key
		// delivery_in_out.
		return context.manager.optionsListByName().containsKey("delivery_in_out");
	}
	
	public static boolean deliveryValuationBusinessIsDisabled(DestinyUserContext context) throws DestinyGlobalException
	{
		// Either source is enough to report disabled. If the DISABLE_STOREHOUSE_BUSINESS property
		// is true, the || stops before the configuration parameter is read. Otherwise the boolean
		// value of that parameter decides the result.
		return context.manager.getProperty(DestinyManagerMeta.DISABLE_STOREHOUSE_BUSINESS).asBoolean() || context.manager.getConfiguration().getParam(8589934677L).value().asBoolean();
	}
	
	public static void disableDeliveryValuationBusiness(DestinyUserContext context)
	{
		// Sets only the manager property, which deliveryValuationBusinessIsDisabled then reports
		// as disabled straight away.
		context.manager.setProperty(DestinyManagerMeta.DISABLE_STOREHOUSE_BUSINESS, true);
	}
	
	public static void enableDeliveryValuationBusiness(DestinyUserContext context)
	{
		// Clears only the manager property, so deliveryValuationBusinessIsDisabled can still
		// return true while the configuration parameter is true.
		context.manager.setProperty(DestinyManagerMeta.DISABLE_STOREHOUSE_BUSINESS, false);
	}
	
	/**
	 * The key has a hyphen after the id_sys_const_list prefix, and the same literal is repeated in
	 * both setters, so all three must be changed together.
	 */
	public DestinyPrimitive idDefaultStoreComplPurch()
	{
		return values.getPrimitive("id_sys_const_list-default_store_compl_purch");
	}
	
	public void setIdDefaultStoreComplPurch(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-default_store_compl_purch", value);
	}
	
	/**
	 * Cache for the purchase default, filled on the first call and kept even if the id is set
	 * again later.
	 */
	private SysConstDefaultStoreCompl defaultStoreComplPurch = null;
	
	public SysConstDefaultStoreCompl defaultStoreComplPurch() throws DestinyGlobalException
	{
		if (defaultStoreComplPurch == null)
		{
			SysConstDefaultStoreCompl value = new SysConstDefaultStoreCompl(null, executor);
			value.getById(idDefaultStoreComplPurch());
			defaultStoreComplPurch = value;
		}
		
		return defaultStoreComplPurch;	
	}
	
	public void setDefaultStoreComplPurch(SysConstDefaultStoreCompl value)
	{
		values.setParam("id_sys_const_list-default_store_compl_purch", value.id());
	}
		
	public DestinyPrimitive idDefaultStoreComplSale()
	{
		return values.getPrimitive("id_sys_const_list-default_store_compl_sale");
	}
	
	public void setIdDefaultStoreComplSale(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-default_store_compl_sale", value);
	}
	
	/**
	 * Cache for the sale default. It is a separate field from the purchase cache, although both
	 * hold SysConstDefaultStoreCompl.
	 */
	private SysConstDefaultStoreCompl defaultStoreComplSale = null;
	
	public SysConstDefaultStoreCompl defaultStoreComplSale() throws DestinyGlobalException
	{
		if (defaultStoreComplSale == null)
		{
			SysConstDefaultStoreCompl value = new SysConstDefaultStoreCompl(null, executor);
			value.getById(idDefaultStoreComplSale());
			defaultStoreComplSale = value;
		}
		
		return defaultStoreComplSale;	
	}
	
	public void setDefaultStoreComplSale(SysConstDefaultStoreCompl value)
	{
		values.setParam("id_sys_const_list-default_store_compl_sale", value.id());
	}
	
	/**
	 * count_excise and count_fuel_charge are stored and returned here without any interpretation.
	 */
	public DestinyPrimitive countExcise()
	{
		return values.getPrimitive("count_excise");
	}
	
	public void setCountExcise(DestinyPrimitive value)
	{
		values.setParam("count_excise", value);
	}
		
	public DestinyPrimitive countFuelCharge()
	{
		return values.getPrimitive("count_fuel_charge");
	}
	
	public void setCountFuelCharge(DestinyPrimitive value)
	{
		values.setParam("count_fuel_charge", value);
	}
		
}
