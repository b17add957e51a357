/*
 * Maps one user-license record onto a DestinyArray named values, which the DestinyTableDomain
 * superclass holds. Each getter reads a DestinyPrimitive by a fixed column key through
 * getPrimitive. The setter in each pair writes the same key through setParam. Getters and setters
 * share only that array, so there is no order in which they must be called, and no conversion or
 * checking happens here.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainUserLicense extends DestinyTableDomain {

	public TableDomainUserLicense(DestinyArray values) {
		super(values);
	}

	public DestinyPrimitive idLicenseType()
	{
		// The key carries the id_sys_const_list prefix, as the subscription, subscription-period
		// and package ids further down do, so the stored value is an id into a constant list.
		return values.getPrimitive("id_sys_const_list-license_type");
	}
	public void setIdLicenseType(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-license_type",value);
	}
	public DestinyPrimitive idLicSubscriptionPeriod()
	{
		// The subscription period and the subscription read by idLicSubscription below use
		// different keys, so setting one leaves the other unchanged.
		return values.getPrimitive("id_sys_const_list-lic_subscription_period");
	}
	public void setIdLicSubscriptionPeriod(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-lic_subscription_period",value);
	}
	public DestinyPrimitive isStore()
	{
		// Unlike the module flags further down, this key has no lic_ prefix, so a search for
		// lic_is_ columns will not find it.
		return values.getPrimitive("is_store");
	}
	public void setIsStore(DestinyPrimitive value)
	{
		values.setParam("is_store",value);
	}
	public DestinyPrimitive acceptRules()
	{
		return values.getPrimitive("accept_rules");
	}
	public void setAcceptRules(DestinyPrimitive value)
	{
		values.setParam("accept_rules",value);
	}
	public DestinyPrimitive allowMarketing()
	{
		return values.getPrimitive("allow_marketing");
	}
	public void setAllowMarketing(DestinyPrimitive value)
	{
		values.setParam("allow_marketing",value);
	}
	public DestinyPrimitive changeDate()
	{
		return values.getPrimitive("change_date");
	}
	public void setChangeDate(DestinyPrimitive value)
	{
		values.setParam("change_date",value);
	}

	public DestinyPrimitive idLicSubscription()
	{
		return values.getPrimitive("id_sys_const_list-lic_subscription");
	}
	public void setIdLicSubscription(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-lic_subscription",value);
	}
	public DestinyPrimitive netPrice()
	{
		return values.getPrimitive("net_price");
	}
	public void setNetPrice(DestinyPrimitive value)
	{
		values.setParam("net_price",value);
	}

	public DestinyPrimitive totalPrice()
	{
		// The method is named totalPrice, but the column key is tot_price, so search for that key
		// when tracing where the value comes from.
		return values.getPrimitive("tot_price");
	}
	public void setTotalPrice(DestinyPrimitive value)
	{
		values.setParam("tot_price",value);
	}
	public DestinyPrimitive isSettlement()
	{
		// From here to isPriceList, each flag's key is the method name in snake case with a lic_
		// prefix, for example isSettlement maps to lic_is_settlement.
		return values.getPrimitive("lic_is_settlement");
	}
	public void setIsSettlement(DestinyPrimitive value)
	{
		values.setParam("lic_is_settlement",value);
	}
	public DestinyPrimitive isBankAccount()
	{
		return values.getPrimitive("lic_is_bank_account");
	}
	public void setIsBankAccount(DestinyPrimitive value)
	{
		values.setParam("lic_is_bank_account",value);
	}
	public DestinyPrimitive isHrPayroll()
	{
		return values.getPrimitive("lic_is_hr_payroll");
	}
	/**
	 * The setters from here on are spelled setis… with a lowercase i, and callers must use these
	 * exact names.
	 */
	public void setisHrPayroll(DestinyPrimitive value)
	{
		values.setParam("lic_is_hr_payroll",value);
	}
	public DestinyPrimitive isManyBranches()
	{
		return values.getPrimitive("lic_is_many_branches");
	}
	public void setisManyBranches(DestinyPrimitive value)
	{
		values.setParam("lic_is_many_branches",value);
	}
	public DestinyPrimitive isStorehouse()
	{
		return values.getPrimitive("lic_is_storehouse");
	}
	public void setisStorehouse(DestinyPrimitive value)
	{
		values.setParam("lic_is_storehouse",value);
	}
	public DestinyPrimitive isManyStorehouse()
	{
		return values.getPrimitive("lic_is_many_storehouse");
	}
	public void setisManyStorehouse(DestinyPrimitive value)
	{
		values.setParam("lic_is_many_storehouse",value);
	}

	public DestinyPrimitive isCrm()
	{
		return values.getPrimitive("lic_is_crm");
	}
	public void setisCrm(DestinyPrimitive value)
	{
		values.setParam("lic_is_crm",value);
	}
	public DestinyPrimitive isSms()
	{
		return values.getPrimitive("lic_is_sms");
	}
	public void setisSms(DestinyPrimitive value)
	{
		values.setParam("lic_is_sms",value);
	}
	public DestinyPrimitive isOrders()
	{
		return values.getPrimitive("lic_is_orders");
	}
	public void setisOrders(DestinyPrimitive value)
	{
		values.setParam("lic_is_orders",value);
	}
	public DestinyPrimitive isPriceList()
	{
		// This key ends with a space, and setisPriceList writes the identical string, so the
		// getter and the setter meet on the same entry only while both literals stay byte-for-byte
		// equal.
		return values.getPrimitive("lic_is_price_list ");
	}
	public void setisPriceList(DestinyPrimitive value)
	{
		values.setParam("lic_is_price_list ",value);
	}
	public DestinyPrimitive idSysConstLicPackage()
	{
		// The license package is stored as a constant-list id, in the same form as the license
		// type.
		return values.getPrimitive("id_sys_const_list-lic_package");
	}
	public void setidSysConstLicPackage(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-lic_package",value);
	}
}
