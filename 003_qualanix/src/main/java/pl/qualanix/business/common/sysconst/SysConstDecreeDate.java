/*
 * Declares decree date identifiers plus two static translators that turn a VAT register's
 * date-type identifier into one of them. Both translators compare the argument by value against
 * constants of SysConstDateSaleRegType or SysConstDatePurchaseRegType and fall back to
 * KSIEGOWANIA.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDecreeDate extends SysConstItem {
    public static final long WYSTAWIENIA = 8589934984L;      
    public static final long SPRZEDAZY = 8589934985L; 	   
    public static final long WPLYWU = 8589934986L;     	  	  
    public static final long PLATNOSCI = 8589934987L;    		  
    public static final long WYPLATY = 8589934990L; 	  
    public static final long KSIEGOWANIA = 8589934998L;
    public static final long ZAPLATY_ZUS = 8589934991L;

    public SysConstDecreeDate(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }

    /**
     * The checks are separate ifs, and only the last one has an else. TERMIN_PLATN gives
     * PLATNOSCI, and any unmatched value, for example SysConstDateSaleRegType.KASOWA, returns
     * KSIEGOWANIA.
     */
    public static long fromVatSaleRegister(long sysConstVatRegSaleType) {
        if (sysConstVatRegSaleType == SysConstDateSaleRegType.SPRZEDAZY) {
            return SysConstDecreeDate.SPRZEDAZY;
        }
        if (sysConstVatRegSaleType == SysConstDateSaleRegType.WYSTAWIENIA) {
            return SysConstDecreeDate.WYSTAWIENIA;
        }
        if (sysConstVatRegSaleType == SysConstDateSaleRegType.TERMIN_PLATN) {
            return SysConstDecreeDate.PLATNOSCI;
        }
        else {
            return SysConstDecreeDate.KSIEGOWANIA;
        }
    }

    /**
     * TERMIN yields PLATNOSCI and WPLYWU yields WPLYWU. SPLATA, KASOWA, SPRZEDAZY and any other
     * value end as KSIEGOWANIA.
     */
    public static long fromVatPurchaseRegister(long sysConstVatRegSaleType) {
        if (sysConstVatRegSaleType == SysConstDatePurchaseRegType.TERMIN) {
            return SysConstDecreeDate.PLATNOSCI;
        }
        if (sysConstVatRegSaleType == SysConstDatePurchaseRegType.WPLYWU) {
            return SysConstDecreeDate.WPLYWU;
        }
        // This literal is declared in neither date-type class, and its branch returns the same
        // KSIEGOWANIA as the else.
        if (sysConstVatRegSaleType == 8589934601L) {
            return SysConstDecreeDate.KSIEGOWANIA;
        }
        else {
            return SysConstDecreeDate.KSIEGOWANIA;
        }
    }
}
