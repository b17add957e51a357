/*
 * Wraps a financial_security record that links a customer to a security type and a settlement
 * type, along with a value, an active flag, a description and a date_from to date_to period. Plain
 * fields are read and written through keys of the inherited values map. The three linked records
 * (Customer, SysConstFinacialSecurityTypes and SysConstSettlementType) are each loaded by their
 * stored id on first access and then kept in a field of this object.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstFinacialSecurityTypes;
import pl.qualanix.business.common.sysconst.SysConstSettlementType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FinancialSecurity extends DestinyOption {

	public FinancialSecurity(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "financial_security";
	}

	public DestinyPrimitive idCustomer() {
		return values.getPrimitive("id_customer");
	}

	public void setIdCustomer(DestinyPrimitive value) {
		values.setParam("id_customer", value);
	}

	private Customer customer = null;

	/**
	 * The first call runs getById with whatever idCustomer holds at that moment; every later call
	 * returns the stored Customer without a query.
	 */
	public Customer customer() throws DestinyGlobalException {

		if(customer == null) {
			Customer value = new Customer(null, executor);
			value.getById(idCustomer());
			customer = value;
		}

		return customer;
	}

	/**
	 * Only value.id() is written, so a null argument fails before anything is stored.
	 */
	public void setCustomer(Customer value) {
		values.setParam("id_customer", value.id());
	}

	public DestinyPrimitive active() {
		return values.getPrimitive("active");
	}

	public void setActive(DestinyPrimitive value) {
		values.setParam("active", value);
	}

	public DestinyPrimitive dateTo() {
		return values.getPrimitive("date_to");
	}

	public void setDateTo(DestinyPrimitive value) {
		values.setParam("date_to", value);
	}

	/**
	 * The key string must stay identical to the stored column name
	 * id_sys_const_list-finacial_security_types, and the getter, the setter and
	 * setFinacialSecurityTypes must all share it.
	 */
	public DestinyPrimitive idFinacialSecurityTypes() {
		return values.getPrimitive("id_sys_const_list-finacial_security_types");
	}

	public void setIdFinacialSecurityTypes(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-finacial_security_types", value);
	}

	private SysConstFinacialSecurityTypes finacialSecurityTypes = null;

	public SysConstFinacialSecurityTypes finacialSecurityTypes() throws DestinyGlobalException {

		if(finacialSecurityTypes == null) {
			SysConstFinacialSecurityTypes value = new SysConstFinacialSecurityTypes(null, executor);
			value.getById(idFinacialSecurityTypes());
			finacialSecurityTypes = value;
		}

		return finacialSecurityTypes;
	}

	public void setFinacialSecurityTypes(SysConstFinacialSecurityTypes value) {
		values.setParam("id_sys_const_list-finacial_security_types", value.id());
	}

	public DestinyPrimitive idSettlementType() {
		return values.getPrimitive("id_sys_const_list-settlement_type");
	}

	public void setIdSettlementType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-settlement_type", value);
	}

	private SysConstSettlementType settlementType = null;

	/**
	 * Follows the same load-once pattern as customer(), keyed by
	 * id_sys_const_list-settlement_type.
	 */
	public SysConstSettlementType settlementType() throws DestinyGlobalException {

		if(settlementType == null) {
			SysConstSettlementType value = new SysConstSettlementType(null, executor);
			value.getById(idSettlementType());
			settlementType = value;
		}
		
		return settlementType;
	}

	public void setSettlementType(SysConstSettlementType value) {
		values.setParam("id_sys_const_list-settlement_type", value.id());
	}

	public DestinyPrimitive value() {
		return values.getPrimitive("value");
	}

	public void setValue(DestinyPrimitive value) {
		values.setParam("value", value);
	}

	/**
	 * date_from and date_to are held separately, and nothing here checks their order.
	 */
	public DestinyPrimitive dateFrom() {
		return values.getPrimitive("date_from");
	}

	public void setDateFrom(DestinyPrimitive value) {
		values.setParam("date_from", value);
	}

	public DestinyPrimitive desc() {
		return values.getPrimitive("desc");
	}

	public void setDesc(DestinyPrimitive value) {
		values.setParam("desc", value);
	}
}
