/*
 * Holds three long constants with the consecutive values 444, 445 and 446.
 */
package pl.qualanix.lib.reports;

public class SysConstEmailFileBeh {
	public static final long NIE_PODLACZAJ = 444;
	public static final long PODLACZ_DO_POLA = 445;
	public static final long PODLACZ_DO_RELACJI = 446;
}
