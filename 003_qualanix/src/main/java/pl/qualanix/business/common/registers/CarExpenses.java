/*
 * Car expense register row whose fields are columns in the base register's values map; each getter
 * or setter reads or writes one named column. car() and organization() load the linked Car and
 * Organization by their stored id through the register's executor on first call and then cache
 * them. Setters that take an object store only that object's id.
 */
package pl.qualanix.business.common.registers;

import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CarExpenses extends DestinyRegister
{

	//~--- constructors ---------------------------------------------------------

	public CarExpenses(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}

	@Override
	public String getOptionName()
	{
		// Overrides the base register's option name, identifying this register's option as
		// car_expenses.
		return "car_expenses";
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive description()
	{
		// Free text that CarExpensesBusiness fills from the strategy's description.
		return values.getPrimitive("description");
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive registerDate()
	{
		return values.getPrimitive("register_date");
	}

	//~--- set methods ----------------------------------------------------------
	public void setRegisterDate(DestinyPrimitive value)
	{
		values.setParam("register_date", value);
	}

	//~--- set methods ----------------------------------------------------------
	public void setDescription(DestinyPrimitive value)
	{
		values.setParam("description", value);
	}

	//DOC DATE********************************************************

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive docDate()
	{
		// Document date, kept separate from register_date, which CarExpensesBusiness takes from
		// the strategy's book registry date.
		return values.getPrimitive("doc_date");
	}

	//~--- set methods ----------------------------------------------------------
	public void setDocDate(DestinyPrimitive value)
	{
		values.setParam("doc_date", value);
	}

	//ID_CAR*****************************************************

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
	 * Cache for car(), where null means not yet loaded. It is never reset, so once loaded it does
	 * not follow later changes made through setIdCar or setCar.
	 */
	private Car car = null;
	public Car car() throws DestinyGlobalException
	{
		// The first call loads the car for the current id_car, and later calls return that same
		// object.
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
		// Only the car's id is written; an already cached car stays as it was.
		values.setParam("id_car", value.id());
	}

	/**
	 * Cache for organization(), filled on the first call and, like the car cache, never cleared.
	 */
	private Organization organization = null;

	//ID_ORGANIZATION****************************************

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
		// Only the organization id is stored, and the cached organization field is left as it was.
		values.setParam("id_organization", value.id());
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive value()
	{
		// Amount column that CarExpensesBusiness fills with the strategy's book value.
		return values.getPrimitive("value");
	}

	//~--- set methods ----------------------------------------------------------
	public void setValue(DestinyPrimitive value)
	{
		values.setParam("value", value);
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive registerVat()
	{
		// VAT amount for the entry; CarExpensesBusiness stores zero when the event does not go to
		// the VAT purchase registry.
		return values.getPrimitive("register_vat");
	}

	//~--- set methods ----------------------------------------------------------
	public void setRegisterVat(DestinyPrimitive value)
	{
		values.setParam("register_vat", value);
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive idEconomicsEventDef()
	{
		// Id of the economics event definition behind this row; its setter is
		// setidEconomicsEventDef.
		return values.getPrimitive("id_economics_event_def");
	}

	//~--- get methods ----------------------------------------------------------
	public DestinyPrimitive docNumber()
	{
		return values.getPrimitive("doc_number");
	}

	//~--- set methods ----------------------------------------------------------
	public void setidEconomicsEventDef(DestinyPrimitive value)
	{
		values.setParam("id_economics_event_def", value);
	}

	//~--- set methods ----------------------------------------------------------
	public void setDocNumber(DestinyPrimitive value)
	{
		values.setParam("doc_number", value);
	}

}
