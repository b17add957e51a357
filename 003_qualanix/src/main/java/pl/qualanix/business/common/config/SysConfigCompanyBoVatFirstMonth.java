/*
 * Accessors for the first VAT month and the previous VAT period of the company's opening balance
 * parameter. Both getters return an empty primitive when the loaded value is not a map, instead of
 * reading map entries.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigCompanyBoVatFirstMonth extends SysConfigObject {

    public SysConfigCompanyBoVatFirstMonth(DestinyExecutor executor) {
        super(executor);
    }

    public DestinyPrimitive firstVatMonth() {
        if (paramValues.isMap()) {
            return paramValues.asMapObject().getPrimitive("first_vat_month");
        } 
        return new DestinyPrimitive("");
    }
    
    public DestinyPrimitive vatPrevPeriod() {
        if (paramValues.isMap()) {
            return paramValues.asMapObject().getPrimitive("vat_prev_period");
        }
        return new DestinyPrimitive("");
    }
    
    @Override
    protected Long getParamId() {
        return 8589934605L;
    }

}
