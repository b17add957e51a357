/*
 * Holds five import-state ids, consecutive from 8589935431 to 8589935435, as static long constants
 * in a plain class with no state or base class.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstMoneyPosImportState
{
    public static final long NIEOKRESLONA_OPERACJA = 8589935431L;
    public static final long NIEOKRESLONY_PODMIOT  = 8589935432L;
    public static final long BRAK_ROZLICZENIA      = 8589935433L;
    public static final long DO_AKCEPTACJI         = 8589935434L;
    public static final long POPRAWNY              = 8589935435L;
}
