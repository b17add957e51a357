/*
 * Combines int value thresholds with long classification identifiers and a static membership test
 * over four of those identifiers. The constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFixedAsset extends SysConstItem {

    /**
     * These thresholds are int amounts, not identifiers. Comparing them to a long value widens the
     * int, so no overflow arises.
     */
    public static final int MIN_FIXED_ASSET_VALUE = 3500;
    public static final int MIN_FIXED_ASSET_VALUE_01_01_2018 = 10000;
    public static final long SRODKI_TRWALE = 8589934609L;
    public static final long WART_NIEMATERIALNE_I_PRAWNE = 8589934610L;
    public static final long SRODKI_TRWALE_NISKOCENNE = 8589935613L;
    public static final long WYPOSAZENIE = 8589935614L;
    public static final long MRK = 8589935079L;
    public static final long NIE_WCHODZI = 8589934611L;
    public static final long ULEPSZENIE_ZWIEKSZENIE = 8589935243L;
    public static final long AUTOMAT = 8589935615L;

    /**
     * Returns true only for SRODKI_TRWALE, WART_NIEMATERIALNE_I_PRAWNE, SRODKI_TRWALE_NISKOCENNE
     * or WYPOSAZENIE. MRK, NIE_WCHODZI, ULEPSZENIE_ZWIEKSZENIE, AUTOMAT and any undeclared value
     * give false.
     */
    public static boolean hasFixedAssetClassification(long fixedAssetClassification){
        return fixedAssetClassification == SysConstFixedAsset.SRODKI_TRWALE
                || fixedAssetClassification == SysConstFixedAsset.WART_NIEMATERIALNE_I_PRAWNE
                || fixedAssetClassification == SysConstFixedAsset.SRODKI_TRWALE_NISKOCENNE
                || fixedAssetClassification == SysConstFixedAsset.WYPOSAZENIE;
    }

    public SysConstFixedAsset(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
