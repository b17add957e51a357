/*
 * Names eleven long ids of a SysConstItem dictionary so stored values can be compared with names;
 * the constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstRelationship extends SysConstItem {

    /**
     * Eleven consecutive ids, one per constant in declaration order, with no gaps.
     */
    public static final long MALZONEK = 8589934896L;
    public static final long DZIECKO = 8589934897L;
    public static final long WNUK = 8589934898L;
    public static final long MATKA = 8589934899L;
    public static final long OJCIEC = 8589934900L;
    public static final long MACOCHA = 8589934901L;
    public static final long OJCZYM = 8589934902L;
    public static final long BABKA = 8589934903L;
    public static final long DZIADEK = 8589934904L;
    public static final long OSOBY_PRZYSPOSOBIAJACE = 8589934905L;
    public static final long INNI_KREWNI = 8589934906L;

    public SysConstRelationship(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

}
