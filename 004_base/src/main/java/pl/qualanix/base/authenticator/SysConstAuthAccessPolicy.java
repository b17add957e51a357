/*
 * Named long ids for access policy kinds, one constant per kind.
 */
package pl.qualanix.base.authenticator;

public class SysConstAuthAccessPolicy {
    public static final long KAZDORAZOWA = 511L;
    public static final long NOWE_URZADZENIE = 512L;
    public static final long NOWE_URZADZENIE_I_ADRES_IP = 538L;
    public static final long NOWE_IP = 529L;
    public static final long CZASOWE = 530L;
}
