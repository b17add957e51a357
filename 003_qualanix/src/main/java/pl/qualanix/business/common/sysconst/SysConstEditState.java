/*
 * Holds two consecutive long constants, with no constructor or base class.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstEditState {
	
	public static final long OCZEKUJE = 8589935304L;
	public static final long COMPLETED = 8589935305L;

	
}
