/*
 * Declares long identifiers as constants for callers to compare against; the constructor only
 * forwards its data and executor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVatRegistrySaleType extends SysConstItem {
    public static final long SPRZEDAZ_KRAJOWA = 8589934662l;
    public static final long WEWNATRZWSPOLNOTOWA_DOSTAWA_TOWAROW = 8589934767l;
    public static final long EKSPORT_TOWAROW = 8589934768l;
    public static final long WEWNATRZWSPOLNOTOWE_NABYCIE_TOWAROW = 8589934769l;
    /**
     * This identifier contains a non-ASCII letter, which Java allows, so the source has to be
     * compiled with a matching file encoding.
     */
    public static final long IMPORT_TOWARÓW_ART_33A = 8589934770l;
    public static final long IMPORT_USLUG = 8589934771l;
    public static final long DOSTAWA_TOWAROW_USLUG_POZA_KRAJ = 8589934772l;
    public static final long SWIADCZENIE_USLUG_POZA_KRAJ_ART_100 = 8589934773l;
    public static final long DOSTAWA_TOWAROW_USLUG_STAWAK_ZERO = 8589934774l;
    public static final long DOSTAWA_TOWAROW_STAWKA_ZERO_ART_129 = 8589934775l;
    public static final long IMPORT_USLUG_ART28B = 8589934776l;
    public static final long DOSTAWA_TOWAROW_USLUG_PODATNIK_JEST_NABYWCA_ZAKUP = 8589934777l;

    /**
     * Declared apart from the consecutive run of values above it, which runs from 8589934767 to
     * 8589934777.
     */
    public static final long DOSTAWA_TOWAROW_USLUG_PODATNIK_JEST_NABYWCA_SPRZEDAZ = 8589935387l;
    /**
     * Unlike every other constant here this one is -1, so it can never equal any of the positive
     * identifiers declared above.
     */
    public static final long DOSTAWA_TOWAROW_USLUG_PODATNIK_JEST_NABYWCA_SPRZEDAZ_USLUG = -1l;

    public SysConstVatRegistrySaleType(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
