package pl.qualanix.business.common.config;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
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

    public TableDomainSpecialAccount getAccountsList() throws DestinyGlobalException {
        // The parameter holds the whole table, not dated versions, so it is read as stored rather
        // than through load. Each call reads it and wraps it in a new object.
        config = SysConfig.getParam(executor, ID);
        paramValues = config.valueAsArray();
        return new TableDomainSpecialAccount(paramValues.asArray());
    }

}
