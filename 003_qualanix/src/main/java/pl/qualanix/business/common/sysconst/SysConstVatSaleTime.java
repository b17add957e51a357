/*
 * Declares eight long identifiers as constants; the constructor only forwards its data and
 * executor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVatSaleTime extends SysConstItem {
    public static final long Z_DATA_WYSTAWIENIA = 8589934617l;
    public static final long Z_DATA_SPRZEDAZY = 8589934618l;
    public static final long METODA_KASOWA = 8589934619l;
    /**
     * NIE_WCHODZI closes the consecutive run of four values that starts at Z_DATA_WYSTAWIENIA; the
     * next group begins after a gap.
     */
    public static final long NIE_WCHODZI = 8589934620l;
    //metody szczególne
    public static final long USLUGI_BUDOWLANE = 8589935007l;
    public static final long USLUGI_TRANSPORTOWE = 8589935008l;
    public static final long WYNAJEM_POMIESZCZEN = 8589935009l;
    public static final long NABYWCA_PODATNIKIEM_ZLOM = 8589935010l;

    public SysConstVatSaleTime(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
