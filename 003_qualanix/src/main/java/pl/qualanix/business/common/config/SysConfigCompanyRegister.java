/*
 * Accessors for the company register parameter: starting month, start date, transport licence
 * number and iln code. Only the last two have setters.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigCompanyRegister extends SysConfigObject {

    public SysConfigCompanyRegister(DestinyExecutor executor) {
        super(executor);
    }

    /**
     * The starting month and start date getters return an empty primitive when the value is not a
     * map. The licence and code accessors below have no such check and read the map directly.
     */
    public DestinyPrimitive startingMonth() {
        if (paramValues.isMap()) {
            return paramValues.asMapObject().getPrimitive("starting_month");
        } 
        return new DestinyPrimitive("");
    }
    
    public DestinyPrimitive companyStartDate() {
        if (paramValues.isMap()) {
            return paramValues.asMapObject().getPrimitive("company_start_date");
        }
        return new DestinyPrimitive("");
    }
    
    public DestinyPrimitive transportLicenceNo() {
        return paramValues.asMapObject().getPrimitive("transport_licence_no");
    }

    public void setTransportLicenceNo(DestinyPrimitive value) {
        paramValues.asMapObject().setParam("transport_licence_no", value);
    }

    public DestinyPrimitive ilnCode() {
        return paramValues.asMapObject().getPrimitive("iln_code");
    }
 
    public void setIlnCode(DestinyPrimitive value) {
        paramValues.asMapObject().setParam("iln_code", value);
    }
    
    @Override
    protected Long getParamId() {
        // Parameter id that the base class loads.
        return 8589934602L;
    }

}
