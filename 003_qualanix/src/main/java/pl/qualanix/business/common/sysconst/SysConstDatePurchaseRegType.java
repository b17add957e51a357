/*
 * Lists five purchase-register date identifiers. SysConstDecreeDate.fromVatPurchaseRegister reads
 * them and maps TERMIN and WPLYWU to decree dates, while every other value falls back to
 * KSIEGOWANIA.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDatePurchaseRegType extends SysConstItem {

    public static final long WPLYWU = 8589934792L;
    public static final long TERMIN = 8589934793L;
    public static final long SPLATA = 8589934794L;
    public static final long KASOWA = 8589934795L;

    /**
     * Shares its name with SysConstDateSaleRegType.SPRZEDAZY but holds a different value, so the
     * two are not interchangeable.
     */
    public static final long SPRZEDAZY = 8589935318L;

    public SysConstDatePurchaseRegType(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
