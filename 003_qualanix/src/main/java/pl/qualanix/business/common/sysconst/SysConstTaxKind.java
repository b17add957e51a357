/*
 * Names eleven long ids of a SysConstItem dictionary, one per tax or contribution kind, for
 * comparison with stored values; the constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTaxKind extends SysConstItem {

    public static final long VAT_7 = 8589934759L;
    public static final long CIT_2 = 8589934760L;
    public static final long PIT_5 = 8589934761L;
    public static final long PIT_4 = 8589934762L;
    /**
     * PIT_8AR, EXCISE and FUEL_CHARGE fall outside the consecutive run of the others, so the order
     * of declaration says nothing about the order of values.
     */
    public static final long PIT_8AR = 8589935083L;
    public static final long ZUS_SPOLECZNE_51 = 8589934763L;
    public static final long ZUS_ZDROWOTNE_52 = 8589934764L;
    public static final long ZUS_FUNDUSZ_PRACY_I_FGSP_53 = 8589934765L;
    public static final long ZUS_FEP_54 = 8589934766L;
    public static final long EXCISE = 8589935278L;
    public static final long FUEL_CHARGE = 8589935815L;

    public SysConstTaxKind(DestinyMap data,
                           DestinyExecutor executor) {
        super(data, executor);
    }
}
