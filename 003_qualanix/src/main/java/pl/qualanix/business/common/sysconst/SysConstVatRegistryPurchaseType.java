/*
 * Lists long identifiers as constants and offers two static predicates over them.
 * isExcludedFromVatRegisterSnapshot and isVat7Register test the same four constants and return
 * opposite results, so for any long each one is the negation of the other. The constructor only
 * forwards its arguments to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Typ zakup w powiązaniu z rejestrem VAT
 *
 */
public class SysConstVatRegistryPurchaseType extends SysConstItem {
	public static final long DLA_SPRZEDAZY_OPODATKOWANEJ = 8589934627l;
	public static final long DLA_SPRZEDAZY_MIESZANEJ = 8589934628l;
	public static final long SRODEK_TRWALY_DLA_SPRZEDAZY_OPODATKOWANEJ = 8589934629l;
	public static final long SRODEK_TRWALY_DLA_SPRZEDAZY_MIESZANEJ = 8589934630l;
	public static final long BEZ_PRAWA_DO_ODLICZEN = 8589934631l;
    public static final long BEZ_PRAWA_DO_ODLICZEN_DOT_SAMOCH = 8589935155l;
    public static final long NIE_STANOWIACE_KOSZT_UZ_PRZYCH = 8589935196l;
    public static final long POZA_REJESTREM = 8589935506l;
    public static final long KOREKTA_SRODEK_TRWALY = 8589935598l;
    public static final long KOREKTA_POZOSTALYCH_NABYC = 8589935599l;
    public static final long KOREKTA_ART89B_UST1 = 8589935600l;

    /**
     * Neither predicate tests WSZYSTKIE or WCHODZACE_DO_VAT7, so isVat7Register returns true for
     * both.
     */
    public static final long WSZYSTKIE = 8589935644l;
    public static final long WCHODZACE_DO_VAT7 = 8589935645l;

    public SysConstVatRegistryPurchaseType(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }

    public static boolean isExcludedFromVatRegisterSnapshot(final long aTypeOfPurchase) {
        // Only these four identifiers return true; every other long, including identifiers from
        // other classes, returns false. For example, KOREKTA_SRODEK_TRWALY gives false.
        if (aTypeOfPurchase == SysConstVatRegistryPurchaseType.BEZ_PRAWA_DO_ODLICZEN ||
                aTypeOfPurchase == SysConstVatRegistryPurchaseType.BEZ_PRAWA_DO_ODLICZEN_DOT_SAMOCH ||
                aTypeOfPurchase == SysConstVatRegistryPurchaseType.POZA_REJESTREM ||
                aTypeOfPurchase == SysConstVatRegistryPurchaseType.NIE_STANOWIACE_KOSZT_UZ_PRZYCH) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVat7Register(final long aTypeOfPurchase) {
        // Any long outside these four, such as DLA_SPRZEDAZY_OPODATKOWANEJ, gives true. A change
        // to the set has to be made in both methods for them to stay complementary.
        if (aTypeOfPurchase == SysConstVatRegistryPurchaseType.BEZ_PRAWA_DO_ODLICZEN ||
                aTypeOfPurchase == SysConstVatRegistryPurchaseType.BEZ_PRAWA_DO_ODLICZEN_DOT_SAMOCH ||
                aTypeOfPurchase == SysConstVatRegistryPurchaseType.POZA_REJESTREM ||
                aTypeOfPurchase == SysConstVatRegistryPurchaseType.NIE_STANOWIACE_KOSZT_UZ_PRZYCH) {
            return false;
        } else {
            return  true;
        }
    }
}
