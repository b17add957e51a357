/*
 * Gets and sets the pay_benefit value of a configuration parameter. Both methods use the same key
 * of the loaded map.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigPayBenefit extends SysConfigObject {

    public SysConfigPayBenefit(DestinyExecutor executor) {
        super(executor);
    }

    @Override
    protected Long getParamId() {
        return 8589934626L;
    }
    public DestinyPrimitive payBeneft() {
        return paramValues.asMapObject().getPrimitive("pay_benefit");
    }

    public void setPayBenefit(DestinyPrimitive value) {
        paramValues.asMapObject().setParam("pay_benefit",value);
    }
}
