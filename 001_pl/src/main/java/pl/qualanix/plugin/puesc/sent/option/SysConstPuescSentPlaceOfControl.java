/*
 * Holds two long constant ids, MIEJSCE_ROZLADUNKU and MIEJSCE_WSKAZANE.
 */
package pl.qualanix.plugin.puesc.sent.option;

public class  SysConstPuescSentPlaceOfControl {
	//@formatter:off
	public static final long MIEJSCE_ROZLADUNKU = 8589935841L;
	public static final long MIEJSCE_WSKAZANE = 8589935842L;	
}
