/*
 * Wraps one salesman_customer option record and reads and writes its columns in the inherited
 * values map by column-name keys. Each id column has a matching getter that, on its first call,
 * builds the related Salesman, CustomerRole or Customer with this record's executor, loads it by
 * the stored id and caches it in a field. Setters that take an object store only that object's id
 * in values. Three separate id columns refer to salesmen, and each has its own cache field.
 * date_from and date_to are kept as plain values.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SalesmanCustomer extends DestinyOption
{
	public SalesmanCustomer(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}
	
	@Override
	public String getOptionName()
	{
		// Name this class reports to DestinyOption for its option type; the column keys used below
		// are plain strings tied to it.
		return "salesman_customer";
	}
		
	public DestinyPrimitive idSalesmanAcquire()
	{
		return values.getPrimitive("id_salesman_acquire");
	}
	
	public void setIdSalesmanAcquire(DestinyPrimitive value)
	{
		values.setParam("id_salesman_acquire", value);
	}
	
	/**
	 * Cache for salesmanAcquire(), where null means not loaded yet; the id setters change only
	 * values, so once this field is filled the same Salesman keeps being returned.
	 */
	private Salesman salesmanAcquire = null;
	
	public Salesman salesmanAcquire() throws DestinyGlobalException
	{
		if (salesmanAcquire == null)
		{
			// The related object starts with null data and shares this record's executor. The
			// field is assigned only after getById returns, so a DestinyGlobalException leaves the
			// cache null and the next call tries the load again.
			Salesman value = new Salesman(null, executor);
			value.getById(idSalesmanAcquire());
			salesmanAcquire = value;
		}
		
		return salesmanAcquire;	
	}
	
	public void setSalesmanAcquire(Salesman value)
	{
		// Only value.id() is written, so a null argument throws NullPointerException, and the
		// salesmanAcquire cache field is not touched.
		values.setParam("id_salesman_acquire", value.id());
	}
		
	public DestinyPrimitive idSalesmanKor()
	{
		return values.getPrimitive("id_salesman_kor");
	}
	
	public void setIdSalesmanKor(DestinyPrimitive value)
	{
		values.setParam("id_salesman_kor", value);
	}
	
	/**
	 * Cache for salesmanKor(), filled on the first call in the same way as the salesmanAcquire
	 * cache.
	 */
	private Salesman salesmanKor = null;
	
	public Salesman salesmanKor() throws DestinyGlobalException
	{
		if (salesmanKor == null)
		{
			Salesman value = new Salesman(null, executor);
			value.getById(idSalesmanKor());
			salesmanKor = value;
		}
		
		return salesmanKor;	
	}
	
	public void setSalesmanKor(Salesman value)
	{
		values.setParam("id_salesman_kor", value.id());
	}
		
	public DestinyPrimitive idCustomerRole()
	{
		return values.getPrimitive("id_customer_role");
	}
	
	public void setIdCustomerRole(DestinyPrimitive value)
	{
		values.setParam("id_customer_role", value);
	}
	
	/**
	 * Cache for customerRole(), loaded once from id_customer_role and then reused by this
	 * instance.
	 */
	private CustomerRole customerRole = null;
	
	public CustomerRole customerRole() throws DestinyGlobalException
	{
		if (customerRole == null)
		{
			CustomerRole value = new CustomerRole(null, executor);
			value.getById(idCustomerRole());
			customerRole = value;
		}
		
		return customerRole;	
	}
	
	public void setCustomerRole(CustomerRole value)
	{
		values.setParam("id_customer_role", value.id());
	}
		
	public DestinyPrimitive idSalesman()
	{
		return values.getPrimitive("id_salesman");
	}
	
	public void setIdSalesman(DestinyPrimitive value)
	{
		values.setParam("id_salesman", value);
	}
	
	/**
	 * Cache for salesman(), which reads the plain id_salesman column, a separate key from the
	 * acquire and kor columns above.
	 */
	private Salesman salesman = null;
	
	public Salesman salesman() throws DestinyGlobalException
	{
		if (salesman == null)
		{
			Salesman value = new Salesman(null, executor);
			value.getById(idSalesman());
			salesman = value;
		}
		
		return salesman;	
	}
	
	public void setSalesman(Salesman value)
	{
		values.setParam("id_salesman", value.id());
	}
		
	public DestinyPrimitive idCustomer()
	{
		return values.getPrimitive("id_customer");
	}
	
	public void setIdCustomer(DestinyPrimitive value)
	{
		values.setParam("id_customer", value);
	}
	
	/**
	 * Cache for customer(), holding the Customer loaded from id_customer on the first call.
	 */
	private Customer customer = null;
	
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
	
	public void setCustomer(Customer value)
	{
		values.setParam("id_customer", value.id());
	}
		
	/**
	 * date_to and date_from are stored as given, and nothing in this class checks their order or
	 * format.
	 */
	public DestinyPrimitive dateTo()
	{
		return values.getPrimitive("date_to");
	}
	
	public void setDateTo(DestinyPrimitive value)
	{
		values.setParam("date_to", value);
	}
		
	public DestinyPrimitive dateFrom()
	{
		return values.getPrimitive("date_from");
	}
	
	public void setDateFrom(DestinyPrimitive value)
	{
		values.setParam("date_from", value);
	}
		
}
