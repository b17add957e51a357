/*
 * Holds two fixed delivery valuation type ids as Long constants.
 */
package pl.qualanix.business.common.storehouse_new.options;

public class SysConstDeliveryValuationType {

	public static final Long KOREKTA = 8589935568L;
	public static final Long PIERWOTNA = 8589935567L;

	
	
}
