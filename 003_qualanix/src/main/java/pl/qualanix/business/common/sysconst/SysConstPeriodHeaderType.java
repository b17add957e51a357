/*
 * Holds three period-header ids as consecutive boxed Long constants in a plain stateless class.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstPeriodHeaderType
{
    public static final Long AMORTYZACJA      = 8589935328L;
    public static final Long ROZNICE_KURSOWE  = 8589935329L;
    public static final Long MRK              = 8589935330L;
}
