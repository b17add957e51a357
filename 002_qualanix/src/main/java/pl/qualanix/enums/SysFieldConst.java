package pl.qualanix.enums;

public class SysFieldConst {        
    /**
     * Two ways to fill sys_domain. The notes on each constant say which one omits the field.
     */
    public static enum DOMAIN_TYPE {
        /* omit sys_domain field*/
        DOMAIN,
        
        /* use other source for sys_domain*/
        TABLE_DOMAIN;
    }
    
}
