/*
 * Holder of three consecutive long ids with no superclass and no methods, used only through its
 * static fields.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstServiceImport {

    public static final long IMPORT_USLUG = 8589935197L;
    public static final long ZAKUP_ZA_GRANICA = 8589935198L;
    public static final long TOWARY_MATERIALY = 8589935199L;



}
