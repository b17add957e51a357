/*
 * Typed accessors for a dated configuration parameter that holds an accident rate and the id of
 * its rate type. Both values are read from and written to the loaded parameter's map under fixed
 * keys.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigAccidentRate extends SysConfigObject {

    public SysConfigAccidentRate(DestinyExecutor executor) {
        super(executor);
    }

    @Override
    protected Long getParamId() {
        // Id of the configuration parameter that the base class loads. It must match the stored
        // parameter.
        return 8589934622L;
    }

    public DestinyPrimitive idAccidentRateType() {
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-accident_rate_type");
    }

    public void setIdAccidentRateType(DestinyPrimitive value) {
        paramValues.asMapObject().setParam("id_sys_const_list-accident_rate_type",value);
    }


    public DestinyPrimitive rate() {
        return paramValues.asMapObject().getPrimitive("rate");
    }

    public void setRate(DestinyPrimitive value) {
        paramValues.asMapObject().setParam("rate", value);
    }
}
