/*
 * Holds fourteen named long ids for one SysConstItem dictionary, so code can compare a stored id
 * with a name rather than a bare literal; the constructor just passes the data map and executor to
 * SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPfronDocType extends SysConstItem {

    /**
     * The ids run one after another in declaration order, one per constant, so a new entry given
     * any value from the first to the last here would clash with an existing one.
     */
    public final static long INF_D = 8589934929L;
    public final static long INF_DZ_WND_V2_CZII = 8589934930L;
    public final static long INF_DP = 8589934931L;
    public final static long KOREKTA_INF_D = 8589934932L;
    public final static long INF_DR_INF_UR = 8589934933L;
    public final static long WND = 8589934934L;
    public final static long KOREKTA_WND = 8589934935L;
    public final static long KOREKTA_INF_DR = 8589934936L;
    public final static long WNU_CZII = 8589934937L;
    public final static long INF_UP = 8589934938L;
    public final static long WNU = 8589934939L;
    public final static long KOREKTA_WNU = 8589934940L;
    public final static long INF_UG = 8589934941L;
    public final static long INF_UA = 8589934942L;

    public SysConstPfronDocType(DestinyMap data,
                                DestinyExecutor executor) {
        super(data, executor);
    }
}
