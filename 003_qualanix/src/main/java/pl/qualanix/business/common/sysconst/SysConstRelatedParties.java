/*
 * Holder of two long ids that, unlike its neighbours, does not extend SysConstItem and offers
 * nothing but these static fields.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstRelatedParties {


    public static final long NIEPOWIAZANE = 8589935502L;
    public static final long POWIAZANE = 8589935503L;

}
