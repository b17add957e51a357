/*
 * Loads every customer contract type on the first lookup and answers later lookups from that list
 * by matching the contract's type id. It returns null when no type matches, and the list is loaded
 * only once per instance.
 */
package pl.qualanix.business.common.customer.customercontract;

import java.util.List;

import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.lib.user.DestinyUserContext;

public class CustomerContractCache  {

	private DestinyUserContext context = null;
	List<CustomerContractType> customerContractTypeList = null;
	
	public CustomerContractCache(DestinyUserContext context) {
		this.context = context;
	}

	public CustomerContractType getCustomerContractType(
			CustomerContract contract) {
		if (customerContractTypeList == null) {
			CustomerContractType one = new CustomerContractType(null,context.getDataProvider().getExecutor());
			customerContractTypeList = one.getAll();
		}
		
		for(CustomerContractType type:customerContractTypeList) {
			if (type.id().asLong() == contract.idCustomerContractType().asLong()) {
				return type;
			}
		}
		return null;
	}


}
