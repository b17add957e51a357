package pl.qualanix.business.common.config;

import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigSpecialAccounts extends SysConfigObject {

    /**
     * Public so other code can refer to the parameter id without an instance.
     */
    public final static long ID = 8589934644L;

    public SysConfigSpecialAccounts(DestinyExecutor executor) {
        super(executor);
    }

    @Override
    protected Long getParamId() {
        return ID;
    }

    public TableDomainSpecialAccount getAccountsList() {
        // The parameter holds an array. Each call wraps it in a new object.
        return new TableDomainSpecialAccount(paramValues.asArray());
    }

}
