/*
 * Holds three consecutive long constants, with no constructor and no base class.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstDocumentSource {
	public static final long PROGRAM = 8589935455L;
	public static final long WWW = 8589935456L;
	public static final long EDI = 8589935457L;
}
