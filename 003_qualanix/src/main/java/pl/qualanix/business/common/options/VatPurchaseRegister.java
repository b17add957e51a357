/*
 * Purchase-side VAT register entry stored under the option name vat_purchase_register. It adds
 * inflow date, due date and an EU-type constant to the common VatRegister fields, and matches VAT
 * summary rows by their purchase type column.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainVatSummaryRegister;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class VatPurchaseRegister extends VatRegister {

	@Override
	public VatRegType getVatRegType() {
		return VatRegType.PURCHASE;
	}

	

	public VatPurchaseRegister(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public VatRegister newRegister(DestinyExecutor executor) {
		return new VatPurchaseRegister(null, executor);
	}
	
	/**
	 * Row types are compared as longs from vatRegPurchaseType, so hasSameVatValuesAs pairs
	 * purchase summary rows by purchase type; the sale register compares its own column instead.
	 */
	@Override
	protected boolean isVatSummaryEqualType(TableDomainVatSummaryRegister first, TableDomainVatSummaryRegister second) {
		return first.vatRegPurchaseType().asLong() == second.vatRegPurchaseType().asLong();
	};
	

	@Override
	public String getOptionName() {
		return "vat_purchase_register";
	}

	public DestinyPrimitive inflowDate() {

		return values.getPrimitive("inflow_date");
	}

	public void setinflowDate(DestinyPrimitive param_value) {

		values.setParam("inflow_date", param_value);
	}

	public DestinyPrimitive dueDate() {

		return values.getPrimitive("due_date");
	}

	public void setdueDate(DestinyPrimitive param_value) {

		values.setParam("due_date", param_value);
	}

	public DestinyPrimitive vatUeType() {
		return values.getPrimitive("id_sys_const_list-vat_ue_type");
	}

	public void setVatUeType(DestinyPrimitive param_value) {
		values.setParam("id_sys_const_list-vat_ue_type", param_value);
	}

}
