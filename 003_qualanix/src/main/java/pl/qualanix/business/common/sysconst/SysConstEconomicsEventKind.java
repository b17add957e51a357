/*
 * Declares five economic event kinds and a static check that picks out the single-position kinds.
 * The constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstEconomicsEventKind extends SysConstItem {

    public static final long DOKUMENT_ZAKUPU = 8589934676L;
    public static final long KOSZTY_JEDNOPOZYCYJNE = 8589934625L;
    public static final long DOKUMENT_SPRZEDAZY = 8589934677L;
    public static final long PRZYCHODY_JEDNOPOZYCYJNE = 8589934626L;
    public static final long DW = 8589934693L;

    public SysConstEconomicsEventKind(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
    
    /**
     * Returns true for KOSZTY_JEDNOPOZYCYJNE, DW and PRZYCHODY_JEDNOPOZYCYJNE, while
     * DOKUMENT_ZAKUPU, DOKUMENT_SPRZEDAZY or any other value give false. The result is autoboxed,
     * so it is never null.
     */
    public static Boolean hasOnePositionInDoc(long kind) {
    	return kind == SysConstEconomicsEventKind.KOSZTY_JEDNOPOZYCYJNE
    	    || kind == SysConstEconomicsEventKind.DW
    	    || kind == SysConstEconomicsEventKind.PRZYCHODY_JEDNOPOZYCYJNE;
    }
    
}
