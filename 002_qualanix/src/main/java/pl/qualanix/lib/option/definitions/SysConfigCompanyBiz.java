/*
 * Reads the business-company system configuration record under a fixed parameter id. It offers
 * three constant-list fields as primitives and the whole record as a company-business table
 * domain. Each accessor converts the inherited paramValues to a map when it is called, and this
 * class stores no result between calls.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.TableDomainCompanyBiz;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigCompanyBiz extends SysConfigObject{

    public SysConfigCompanyBiz(DestinyExecutor executor) {
        super(executor);
    }

    @Override
    protected Long getParamId() {
        return 8589934594L;
    }
    
    public DestinyPrimitive accountType(){
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-account_type");
    }
    
    public DestinyPrimitive vatMethod(){
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-vat_method");
    }
    
    public DestinyPrimitive lawForm(){
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-law_form");
    }
    
    public TableDomainCompanyBiz getTableDomain() {
        // Same pattern as the company variant: a domain with a null array is handed the current
        // parameter map, and a new one is built per call.
        TableDomainCompanyBiz c = new TableDomainCompanyBiz(null);
        c.wrapValues(paramValues.asMapObject());
        return c;
    }
    
}
