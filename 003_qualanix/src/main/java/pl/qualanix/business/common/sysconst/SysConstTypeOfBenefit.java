/*
 * Defines three long identifiers and a static mapper that turns one of them into a one-character
 * string code; the constructor only forwards its arguments to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTypeOfBenefit extends SysConstItem {
    public static final long RENTA = 8589934733l;
    public static final long EMERYTURA = 8589934734l;
    public static final long BRAK = 8589934735l;

    public SysConstTypeOfBenefit(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }

    /**
     * Konwertuje stałe sys-const na stałe wykorzystywane w zusowej tabeli rodzajZasilku
     *
     * @param aTypeOfDeduction sys const
     * @return stała string
     */
    public static String convertToZusInsuranceConst(final long aTypeOfDeduction) {
        // Example: RENTA gives "2" and EMERYTURA gives "1"; BRAK and any other long, including
        // identifiers from other classes, fall through to "0".
        if (aTypeOfDeduction == RENTA) {
            return "2";
        } else if (aTypeOfDeduction == EMERYTURA) {
            return "1";
        }

        return "0";
    }
}
