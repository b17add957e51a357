/*
 * Checks a tax number in a country other than Poland through a generated SOAP port and wraps the
 * answer in a CheckVATResult. Check passes the country code and number in Holder objects, the port
 * fills the date, validity, name and address holders, and all six holder values go to the result
 * constructor. getPort builds a new service and port on every call.
 */
package pl.qualanix.business.common.customer.checkvat;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Holder;

import org.joda.time.DateTime;

import pl.qualanix.business.common.customer.checkvat.euwsdl.CheckVatPortType;
import pl.qualanix.business.common.customer.checkvat.euwsdl.CheckVatService;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class CheckEUVAT {

	public CheckVATResult Check(String tin, String countryCode) throws DestinyGlobalException {
		CheckVatPortType checkVat = getPort();
		
		// The result is built from these holders after the call, not from the arguments, so any
		// values the port writes back are the ones passed on.
		Holder<String> hCountryCode = new Holder();
		hCountryCode.value = countryCode;
		Holder<String> hTin = new Holder();
		hTin.value = tin;
		Holder<XMLGregorianCalendar> requestDate = new Holder();
		Holder<Boolean> valid = new Holder();
		Holder<String> name = new Holder();
		Holder<String> address = new Holder();
		
		checkVat.checkVat(hCountryCode, hTin, requestDate, valid, name, address);
		
		return new CheckVATResult(hCountryCode.value, hTin.value, requestDate.value, valid.value, name.value, address.value);
	}
	
	public CheckVATResult CheckAtDate(String tin, DateTime day) throws DestinyGlobalException {
		throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Ta funkcja nie jest zaimplementowana"));
	}
	
	private static CheckVatPortType getPort() {
		CheckVatService service = new CheckVatService();
		return service.getCheckVatPort();
	}

}
