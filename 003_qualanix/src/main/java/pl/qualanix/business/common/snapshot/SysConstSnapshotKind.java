/*
 * Represents one entry of the snapshot-kind constant list. Its long constants are the ids of the
 * known kinds, which code can compare with Snapshot.idSnapshotKind().
 */
package pl.qualanix.business.common.snapshot;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSnapshotKind extends SysConstItem {
    
    public static final long REJESTR_VAT = 8589935582l ;
    public static final long RAPORT_KONT = 8589935852l ;
    public static final long BANK = 8589935849l ;
    public static final long FAKTURY = 8589935853l ;
    public static final long MAGAZYNOWE = 8589935854l ;
    public static final long KPIR = 8589935855l ;
    public static final long EWIDENCJA_PRZYCHODU = 8589935856l ;
    
    /**
     * Snapshot calls this with a null map and then fills the item through getById.
     */
    public SysConstSnapshotKind(DestinyMap map, DestinyExecutor executor) {
        super(map, executor);
    }
    
}
