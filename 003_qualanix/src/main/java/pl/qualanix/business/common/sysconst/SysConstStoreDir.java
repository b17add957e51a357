/*
 * Holder of two long ids with no superclass, no constructor and no methods.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstStoreDir {
    public static final long PM = 8589935108L;
    public static final long WM = 8589935109L;
}
