/*
 * Looks up the account id configured for a special-account type. The static method builds a table
 * of rows either from configuration parameter 8589934644L of the given manager or, when the
 * manager is null, from SysConfigSpecialAccounts read through the executor. It then hands the type
 * to the instance lookup, which scans the rows in order.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainSpecialAccount extends DestinyTableDomain {
	public TableDomainSpecialAccount(DestinyArray values) {
		super(values);
	}
	public static DestinyPrimitive getAccountForType(long specialAccountType, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
		TableDomainSpecialAccount tableDomainSpecialAccount;
		if (manager!=null) {
			DestinyArray values = manager.getConfiguration().getParam(8589934644L).valueAsArray();
			tableDomainSpecialAccount = new TableDomainSpecialAccount(values);
		} else {
			SysConfigSpecialAccounts configSpecialAccounts = new SysConfigSpecialAccounts(executor);
			tableDomainSpecialAccount = configSpecialAccounts.getAccountsList();
		}
		return tableDomainSpecialAccount.getAccountForType(specialAccountType);
	}
	/**
	 * Returns id_account of the first row whose id_sys_const_list-special_account equals the type.
	 * When no row matches, including an empty table, it returns a DestinyPrimitive of 0 rather
	 * than null.
	 */
	public DestinyPrimitive getAccountForType(long specialAccountType) {
		for(int i=0;i<size();i++) {
			// wrap(i) comes before the accessor calls so that they read row i.
			wrap(i);
			if (this.idSpecialAccount().asLong()==specialAccountType) {
				return this.idAccount();
			}
		}
		return new DestinyPrimitive(0);		
	}

	public DestinyPrimitive idSpecialAccount() { return values.getPrimitive("id_sys_const_list-special_account"); }
	public void setIdSpecialAccount(DestinyPrimitive value) { values.setParam("id_sys_const_list-special_account", value); }

	public DestinyPrimitive idAccount() { return values.getPrimitive("id_account"); }
	public void setIdAccount(DestinyPrimitive value) { values.setParam("id_account", value); }
}
