/*
 * Declares four fixed long id constants for callers to compare against; the class defines nothing
 * beyond them.
 */
package pl.qualanix.business.common.options;

public class SysConstOnlinePaymentStatus
{
	
	public static final long ROZPOCZETO = 8589935871L;
	
	public static final long DO_WERYFIKACJI = 8589935872L;
	
	public static final long ZAKONCZONO = 8589935873L;
	
	public static final long WERYFIKACJA_NEGATYWNA = 8589935874L;
		
}
