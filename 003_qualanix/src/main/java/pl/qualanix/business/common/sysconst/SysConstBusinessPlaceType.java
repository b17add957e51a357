/*
 * A plain holder of long ids for business place type entries, which does not extend SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstBusinessPlaceType {
	public static final long BIURO = 8589935442L;
	public static final long PUNKT_SPRZEDAZY = 8589935443L;
	public static final long PUNKT_SPRZEDAZY_MOBILNY = 8589935634L;
	public static final long PETROL_STATION = 8589935445L;
}
