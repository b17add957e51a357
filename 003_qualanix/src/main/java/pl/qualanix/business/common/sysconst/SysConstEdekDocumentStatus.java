/*
 * Declares seven long identifiers for document status. The constructor passes its DestinyMap and
 * DestinyExecutor unchanged to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstEdekDocumentStatus extends SysConstItem {

    /**
     * Declaration order differs from numeric order: UPO_POBRANE sits last but between
     * DO_WYSLANIA's and DEKLARACJA_NIEPRAWIDLOWA's values. Match only by exact value.
     */
    public static final long OTWARTY =8589934853L;
    public static final long DO_WYSLANIA = 8589934839L;
    public static final long NIEAKTUALNY = 8589934854L;
    public static final long WYSLANY_POBIERZ_UPO = 8589934840L;
    public static final long DEKLARACJA_NIEPRAWIDLOWA = 8589934845L;
    public static final long W_TRAKCIE_PRZETWARZANIA = 8589934846L;
    public static final long UPO_POBRANE = 8589934841L;

    public SysConstEdekDocumentStatus(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
