/*
 * Sale-side VAT register entry stored under the option name vat_sale_register, adding no fields to
 * the common VatRegister.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainVatSummaryRegister;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class VatSaleRegister extends VatRegister {

	@Override
	public VatRegType getVatRegType() {
		return VatRegType.SALE;
	}
	
	public VatSaleRegister(DestinyMap data,	DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public VatRegister newRegister(DestinyExecutor executor) {
		return new VatSaleRegister(null, executor);
	}
	
	/**
	 * Pairs summary rows by comparing vatRegSaleType as longs, which is the rule
	 * hasSameVatValuesAs uses for sale registers.
	 */
	@Override
	protected boolean isVatSummaryEqualType(TableDomainVatSummaryRegister first, TableDomainVatSummaryRegister second) {
		return first.vatRegSaleType().asLong() == second.vatRegSaleType().asLong();
	};

	@Override
	public String getOptionName() {
		return "vat_sale_register";
	}

}
