/*
 * Routes a tax number check by country: a non-empty country code other than PL, compared without
 * case, goes to CheckEUVAT, while null, empty or PL go to CheckPLVAT.
 */
package pl.qualanix.business.common.customer.checkvat;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class CheckVAT {

	public static CheckVATResult check(String tin) throws DestinyGlobalException {
		CheckPLVAT plVat = new CheckPLVAT();

		return plVat.Check(tin);
	}
	
	public static CheckVATResult check(String tin, String countryCode) throws DestinyGlobalException {
		if(countryCode != null && !countryCode.isEmpty() && !countryCode.equalsIgnoreCase("PL")){
			CheckEUVAT euVat = new CheckEUVAT();
			return euVat.Check(tin, countryCode);
		} else {
			return check(tin);
		}
	}

}
