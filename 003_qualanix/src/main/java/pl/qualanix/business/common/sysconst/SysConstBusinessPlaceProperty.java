/*
 * A plain holder of long ids for business place property entries, which does not extend
 * SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstBusinessPlaceProperty {
	public static final long OWN = 8589935390L;
	public static final long FRANCHISE = 8589935391L;
	public static final long LEASED_FROM = 8589935392L;
	public static final long LEASED_TO = 8589935393L;
	public static final long FOREIGN = 8589935394L;
}
