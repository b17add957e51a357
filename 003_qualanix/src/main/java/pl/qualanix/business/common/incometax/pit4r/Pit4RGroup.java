/*
 * Group codes stored in Pit4RGroupingValue that split salaries into two declaration sections.
 */
package pl.qualanix.business.common.incometax.pit4r;

public class Pit4RGroup {

	public static final long UMOWA_O_PRACE = 1;
	public static final long ZLECENIE_DZIELO = 9;
	
}
