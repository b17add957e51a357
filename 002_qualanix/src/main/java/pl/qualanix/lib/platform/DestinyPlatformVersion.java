/*
 * Names version levels 0 to 2; VERSION is the compile-time constant VER_2, so 2.
 */
package pl.qualanix.lib.platform;

public class DestinyPlatformVersion {
	
	public static final int VERSION = DestinyPlatformVersion.VER_2;
	
	public static final int VER_0 = 0;
	public static final int VER_1 = 1;
	public static final int VER_2 = 2;	
	
}
