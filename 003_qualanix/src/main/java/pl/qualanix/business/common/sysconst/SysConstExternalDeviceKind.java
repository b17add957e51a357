/*
 * Holds a single long constant, with no constructor or base class.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstExternalDeviceKind {
	public static final long LOKALIZATOR_GPS = 8589935863L;
}
