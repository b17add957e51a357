/*
 * A plain holder of three long id constants, which does not extend SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstAnalyticsBeh {
	public static final long ERROR = 8589935077L;
	public static final long ZERO = 8589935078L;
	public static final long ACCOUNT_NUMBER = 8589935085L;
}
