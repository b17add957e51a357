/*
 * Defines four long identifiers and a static mapper from three of them to string codes "1" to "3",
 * with "0" for anything else; the constructor only forwards its arguments to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTypeOfDisability extends SysConstItem {
    public static final long ZNACZNY = 8589934729l;
    public static final long UMIARKOWANY = 8589934730l;
    public static final long LEKKI = 8589934731l;
    public static final long BRAK = 8589934732l;

    public SysConstTypeOfDisability(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }

    /**
     * Konwertuje stałe sys-const na stałe wykorzystywane w zusowej tabeli STopenL
     *
     * @param aTypeOfDeduction sys const
     * @return stała string
     */
    public static String convertToZusInsuranceConst(final long aTypeOfDeduction) {
        // The codes follow the reverse of declaration order: LEKKI gives "1", UMIARKOWANY "2" and
        // ZNACZNY "3". BRAK and any unknown identifier give "0", the same default as
        // SysConstTypeOfBenefit.
        if (aTypeOfDeduction == LEKKI) {
            return "1";
        } else if (aTypeOfDeduction == UMIARKOWANY) {
            return "2";
        } else if (aTypeOfDeduction == ZNACZNY) {
            return "3";
        }

        return "0"; // BRAK
    }
}
