/*
 * Holds three fixed long id constants in one class and nothing else.
 */
package pl.qualanix.business.common.options;

public class SysConstCustomerType
{
	
	public static final long DZIAL_GOSP = 8589935308L;
	
	public static final long DETALISTA = 8589935309L;
	
	public static final long ROLNIK = 8589935310L;
		
}
