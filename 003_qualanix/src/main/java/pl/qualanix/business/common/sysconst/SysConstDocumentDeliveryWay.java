/*
 * Declares six consecutive long identifiers for document delivery ways. The class adds no state of
 * its own and only forwards its DestinyMap and DestinyExecutor to the SysConstItem constructor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDocumentDeliveryWay extends SysConstItem {
    public static final long TRADITIONAL_POST = 8589935464L;
    public static final long PERSONALY = 8589935465L;
    public static final long EMAIL = 8589935466L;
    public static final long EMAIL_ESIGN = 8589935467L;
    public static final long EDI_EMAIL = 8589935468L;
    public static final long EDI_TO_LOCALIZATION = 8589935469L;

    public SysConstDocumentDeliveryWay(DestinyMap data, DestinyExecutor de) {
        super(data, de);
    }
}
