/*
 * Declares three long identifiers for default store completion. The third value is not adjacent to
 * the first two. The constructor forwards its arguments unchanged to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDefaultStoreCompl extends SysConstItem {

    public static final long REALIZUJ_Z_DOK_ZAKUP_SPRZEDAZ = 8589935593L;
    public static final long DO_REALIZACJI_DOK_MAGAZYN = 8589935594L;
    public static final long AUTOMATYCZNIE_WYSTAW_DOK_MAGAZYNOWY = 8589935601L;

    public SysConstDefaultStoreCompl(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
