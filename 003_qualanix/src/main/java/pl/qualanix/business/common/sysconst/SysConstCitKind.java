/*
 * A plain holder of three long CIT kind ids, which does not extend SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstCitKind {

	public static final long PELEN = 8589935105L;
	public static final long CZESCIOWY = 8589935106L;
	public static final long NIE_PODL = 8589935107L;
}
