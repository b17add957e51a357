/*
 * Environment register row linking a car, fuel kind and quantity to a document, with each field
 * stored as a column of the base register's values map. The lookups for fuel kind, car,
 * organization and register position type load the referenced object by its stored id on first
 * call and then cache it. Setters that take an object store only that object's id. Fuel kind and
 * position type live in columns prefixed id_sys_const_list-.
 */
package pl.qualanix.business.common.registers;

import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.sysconst.SysConstFuelKind;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.option.definitions.sysconst.SysConstRegisterPosType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EnviromentRegister extends DestinyRegister
{

	//~--- constructors ---------------------------------------------------------
	public EnviromentRegister(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}

	@Override
	public String getOptionName()
	{
		// Overrides the base register's option name, identifying this register's option as
		// enviroment_register.
		return "enviroment_register";
	}

	//ID_FUEL_KIND***************************************************
	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive idFuelKind()
	{
		// The column name includes the hyphenated id_sys_const_list- prefix, and idFuelKind,
		// setIdFuelKind and setFuelKind all use the same string.
		return values.getPrimitive("id_sys_const_list-fuel_kind");
	}

	//~--- set methods ----------------------------------------------------------
	public void setIdFuelKind(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-fuel_kind", value);
	}

	/**
	 * Cache for fuelKind(). It is never cleared, so later changes to the fuel kind id do not reach
	 * it.
	 */
	private SysConstFuelKind fuelKind = null;
	public SysConstFuelKind fuelKind() throws DestinyGlobalException
	{
		// The first call loads the fuel kind for the current id, and later calls return the cached
		// object.
		if (fuelKind == null)
		{
			SysConstFuelKind value = new SysConstFuelKind(null, this.executor);
			value.getById(idFuelKind());
			fuelKind = value;
		}

		return fuelKind;
	}

	//~--- set methods ----------------------------------------------------------
	public void setFuelKind(SysConstFuelKind value)
	{
		values.setParam("id_sys_const_list-fuel_kind", value.id());
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive docDate()
	{
		return values.getPrimitive("doc_date");
	}

	//~--- set methods ----------------------------------------------------------
	public void setDocDate(DestinyPrimitive value)
	{
		values.setParam("doc_date", value);
	}

	/**
	 * Register date, which EnviromentRegisterBusiness sets equal to the document date.
	 */
	public DestinyPrimitive registerDate()
	{
		return values.getPrimitive("register_date");
	}

	public void setRegisterDate(DestinyPrimitive value)
	{
		values.setParam("register_date", value);
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive idCar()
	{
		return values.getPrimitive("id_car");
	}

	//~--- set methods ----------------------------------------------------------
	public void setIdCar(DestinyPrimitive value)
	{
		values.setParam("id_car", value);
	}

	/**
	 * Car cache with the same load-once behaviour as the fuel kind cache.
	 */
	private Car car = null;
	public Car car() throws DestinyGlobalException
	{
		if (car == null)
		{
			Car value = new Car(null, this.executor);
			value.getById(idCar());
			car = value;
		}

		return car;
	}

	//~--- set methods ----------------------------------------------------------
	public void setCar(Car value)
	{
		// Only the id is stored; an already cached car is kept.
		values.setParam("id_car", value.id());
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive idOrganization()
	{
		return values.getPrimitive("id_organization");
	}

	//~--- set methods ----------------------------------------------------------
	public void setIdOrganization(DestinyPrimitive value)
	{
		values.setParam("id_organization", value);
	}

	/**
	 * Organization cache, filled by organization() on first call and never reset.
	 */
	private Organization organization = null;

	public Organization organization() throws DestinyGlobalException
	{
		if (organization == null)
		{
			Organization value = new Organization(null, this.executor);
			value.getById(idOrganization());
			organization = value;
		}

		return organization;
	}

	//~--- set methods ----------------------------------------------------------
	public void setOrganization(Organization value)
	{
		values.setParam("id_organization", value.id());
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive quantity()
	{
		// Quantity column that EnviromentRegisterBusiness copies from the economics event
		// position.
		return values.getPrimitive("quantity");
	}

	//~--- set methods ----------------------------------------------------------
	public void setQuantity(DestinyPrimitive value)
	{
		values.setParam("quantity", value);
	}

	/**
	 * Overrides the base register's position type accessors so they use this register's
	 * id_sys_const_list-register_pos_type column.
	 */
	@Override
	public DestinyPrimitive idRegisterPosType()
	{
		return values.getPrimitive("id_sys_const_list-register_pos_type");
	}

	@Override
	public void setIdRegisterPosType(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-register_pos_type", value);
	}

	/**
	 * Cache for registerPosType(), loaded from idRegisterPosType() on first call.
	 */
	private SysConstRegisterPosType	registerPosType	= null;

	public SysConstRegisterPosType registerPosType() throws DestinyGlobalException
	{
		if(registerPosType == null)
		{
			SysConstRegisterPosType value = new SysConstRegisterPosType(null, this.executor);
			value.getById(idRegisterPosType());
			registerPosType = value;
		}

		return registerPosType;
	}

	//~--- set methods ----------------------------------------------------------
	public void setidDocumentType(DestinyPrimitive value)
	{
		// id_document_type has no getter in this class.
		values.setParam("id_document_type", value);
	}

	//~--- set methods ----------------------------------------------------------
	public void setRegisterPosType(SysConstRegisterPosType value)
	{
		// Stores only the id, so a cached registerPosType stays as it was.
		values.setParam("id_sys_const_list-register_pos_type", value.id());
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive docNumber()
	{
		return values.getPrimitive("doc_number");
	}

	//~--- set methods ----------------------------------------------------------
	public void setDocNumber(DestinyPrimitive value)
	{
		values.setParam("doc_number", value);
	}

}
