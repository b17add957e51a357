/*
 * Groups three fixed long id constants; the class has no methods and no instance state.
 */
package pl.qualanix.business.common.options;

public class SysConstMissingBankAccBeh
{
	
	public static final long ERROR = 8589935603L;
	
	public static final long CREATE_MONTHLY = 8589935604L;
	
	public static final long CREATE_DAILY = 8589935605L;
		
}
