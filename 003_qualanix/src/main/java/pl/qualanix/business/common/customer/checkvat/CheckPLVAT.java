/*
 * Checks a Polish tax number through a generated SOAP verification port and turns its
 * TWynikWeryfikacjiVAT reply into a CheckVATResult. Each Check call builds a new service and port
 * through getPort.
 */
package pl.qualanix.business.common.customer.checkvat;

import javax.xml.ws.BindingProvider;

import org.joda.time.DateTime;

import pl.qualanix.business.common.customer.checkvat.plwsdl.TWynikWeryfikacjiVAT;
import pl.qualanix.business.common.customer.checkvat.plwsdl.WeryfikacjaVAT;
import pl.qualanix.business.common.customer.checkvat.plwsdl.WeryfikacjaVAT_Service;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class CheckPLVAT {
	
	public CheckPLVAT( ){
	}

	public CheckVATResult Check(String tin) throws DestinyGlobalException{
		WeryfikacjaVAT plVat = getPort();
		
		// A null reply is passed on unchanged, and the CheckVATResult constructor turns it into an
		// error result.
		TWynikWeryfikacjiVAT wynik =  plVat.sprawdzNIP(tin);
		
		return new CheckVATResult(wynik);
	}
	
	
	public CheckVATResult CheckAtDate(String tin, DateTime day) throws DestinyGlobalException {
		throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Ta funkcja nie jest zaimplementowana"));
	}
	
	private static WeryfikacjaVAT getPort() {
		WeryfikacjaVAT_Service service = new WeryfikacjaVAT_Service();
		WeryfikacjaVAT port = service.getBasicHttpBindingWeryfikacjaVAT();
		
		BindingProvider bp = (BindingProvider)port;
		bp.getResponseContext();

		return port;
	}
	
}
