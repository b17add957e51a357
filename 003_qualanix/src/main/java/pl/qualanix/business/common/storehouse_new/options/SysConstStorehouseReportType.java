/*
 * Holds two fixed storehouse report type ids as long constants.
 */
package pl.qualanix.business.common.storehouse_new.options;

public class SysConstStorehouseReportType
{
	public static final long STOREHOUSE = 8589935679L;
	public static final long SALE = 8589935678L;
}
