/*
 * Lists seven sale-register date identifiers. SysConstDecreeDate.fromVatSaleRegister maps
 * SPRZEDAZY, WYSTAWIENIA and TERMIN_PLATN to decree dates and sends the other four to KSIEGOWANIA.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDateSaleRegType extends SysConstItem {

    public static final long SPRZEDAZY = 8589934789L;
    public static final long SPLATY = 8589934790L;
    public static final long KASOWA = 8589934791L;
    /**
     * The order of declaration does not follow numeric order, so no code may assume the values
     * form a contiguous or ordered range.
     */
    public static final long OCZEKUJE_NA_POTWIERDZENIE = 8589935580L;
    public static final long KASOWA_30DNI = 8589935023L;
    public static final long TERMIN_PLATN = 8589935024L;
    public static final long WYSTAWIENIA = 8589935025L;

    public SysConstDateSaleRegType(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
