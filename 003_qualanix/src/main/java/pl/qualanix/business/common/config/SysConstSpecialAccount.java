/*
 * Fixed list ids of special accounts, kept as long constants for comparison with stored account
 * ids.
 */
package pl.qualanix.business.common.config;

public class SysConstSpecialAccount {

	public static final long VAT_ROZRACHUNKI_PUBLICZNO_PRAWNE = 8589935610L;
	public static final long Z_TYT_ZAOKR_VAT_KOSZTY = 8589935611L;
	public static final long Z_TYT_ZAOKR_VAT_PRZYCHODY = 8589935612L;
}
