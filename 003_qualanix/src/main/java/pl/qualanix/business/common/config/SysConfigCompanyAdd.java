/*
 * Read-only accessors for the company's additional parameters. Each getter returns the primitive
 * stored under one fixed key of the loaded parameter's map. Values must be loaded through the base
 * class before any getter is called, because every getter reads the map directly.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigCompanyAdd extends SysConfigObject {

    public SysConfigCompanyAdd(DestinyExecutor executor) {
        super(executor);
    }

    public DestinyPrimitive isZpch() {
        return paramValues.asMapObject().getPrimitive("is_zpch"); 
    }
    public DestinyPrimitive pfron() {
        return paramValues.asMapObject().getPrimitive("pfron");
    }
    public DestinyPrimitive detailedLawForm() {
        return paramValues.asMapObject().getPrimitive("detailed_law_form");
    }
    public DestinyPrimitive pfronLawForm() {
        return paramValues.asMapObject().getPrimitive("pfron_law_form"); 
    }
    public DestinyPrimitive ownershipForm() {
        return paramValues.asMapObject().getPrimitive("ownership_form"); 
    }
    public DestinyPrimitive companySize() {
        return paramValues.asMapObject().getPrimitive("company_size"); 
    }
    public DestinyPrimitive isZaz() {
        return paramValues.asMapObject().getPrimitive("is_zaz"); 
    }
    public DestinyPrimitive isOtherCompany() {
        return paramValues.asMapObject().getPrimitive("is_other_company"); 
    }
    public DestinyPrimitive addressCode() {
        // This key is camel-case, unlike the snake-case keys around it, and must match the stored
        // key exactly.
        return paramValues.asMapObject().getPrimitive("addressCode"); 
    }
    public DestinyPrimitive pkd() {
        return paramValues.asMapObject().getPrimitive("pkd"); 
    }
    @Override
    protected Long getParamId() {
        return 8589934606L;
    }

}
