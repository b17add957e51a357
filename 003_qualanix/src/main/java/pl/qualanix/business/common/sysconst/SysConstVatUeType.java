/*
 * Groups five long identifiers as constants; unlike the classes around it, it extends nothing and
 * has only the default constructor.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstVatUeType {
    public static final long KRAJOWY = 8589935158l;
    public static final long NABYCIE_UE = 8589935159l;
    public static final long IMPORT_UGLUG = 8589935160l;
    public static final long IMPORT_TOWAROW = 8589935161l;
    public static final long ODWROTNE_OBCIAZENIE = 8589935327l;
}
