/*
 * Holds three cooperation ids as long constants; they exceed the int range, so they must stay
 * long.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstCooperation
{
    public static final long PETRA24 = 4294971590967297L;
    public static final long NOWOCZESNA_FIRMA = 4294971590967298L;
    public static final long BIURO_RACHUNKOWE = 4294971590967299L;

}
