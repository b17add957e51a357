/*
 * Holds seven payment-way ids as long constants on a SysConstItem subclass whose constructor
 * forwards both arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPaymentWay extends SysConstItem
{
    /**
     * The values are scattered: only GOTOWKA, PRZELEW and KARTA (…622 to …624) are consecutive,
     * while POBRANIE, KOMPENSATA, PRZEDPLATA and GOTOWKA_TERMIN lie elsewhere.
     */
    public static final long GOTOWKA = 8589934622L;
    public static final long PRZELEW = 8589934623L;
    public static final long KARTA = 8589934624L;
    public static final long POBRANIE = 8589935182L;
    public static final long KOMPENSATA = 8589934889L;
    public static final long PRZEDPLATA = 8589934851L;
    public static final long GOTOWKA_TERMIN = 8589935771L;

    public SysConstPaymentWay(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
