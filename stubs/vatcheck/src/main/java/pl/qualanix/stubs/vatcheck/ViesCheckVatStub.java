/*
 * Stand-in for the EU VIES checkVat SOAP service: answers from the VatRegister file.
 */
package pl.qualanix.stubs.vatcheck;

import java.util.GregorianCalendar;

import javax.jws.WebService;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceException;

import pl.qualanix.business.common.customer.checkvat.euwsdl.CheckVatPortType;

/**
 * valid is true only for a number registered with status C or Z in the given country; name and
 * address come from the register ("---" when unknown, as VIES does). The number is returned
 * without separators and without a leading country prefix.
 */
@WebService(serviceName = "checkVatService", portName = "checkVatPort",
        targetNamespace = "urn:ec.europa.eu:taxud:vies:services:checkVat",
        endpointInterface = "pl.qualanix.business.common.customer.checkvat.euwsdl.CheckVatPortType")
public class ViesCheckVatStub implements CheckVatPortType {

    private final VatRegister register;

    public ViesCheckVatStub(VatRegister register) {
        this.register = register;
    }

    @Override
    public void checkVat(Holder<String> countryCode, Holder<String> vatNumber, Holder<XMLGregorianCalendar> requestDate,
            Holder<Boolean> valid, Holder<String> name, Holder<String> address) {
        // The country code is never checked against a list. An unknown code simply finds no
        // register entry and gives valid false, whereas the VIES service rejects a code it does
        // not know with an INVALID_INPUT fault.
        String country = countryCode.value == null ? "" : countryCode.value.trim().toUpperCase();
        String number = VatRegister.normalize(vatNumber.value);
        if (number.startsWith(country)) {
            number = number.substring(country.length());
        }
        VatRegister.Entry entry = register.find(country, number);
        countryCode.value = country;
        vatNumber.value = number;
        // The date has no time zone here, while the VIES service returns its request date with a
        // zone offset such as +01:00.
        requestDate.value = today();
        valid.value = entry != null && ("C".equals(entry.status) || "Z".equals(entry.status));
        name.value = valid.value ? entry.name : "---";
        address.value = valid.value ? entry.address : "---";
    }

    private static XMLGregorianCalendar today() {
        try {
            GregorianCalendar now = new GregorianCalendar();
            return DatatypeFactory.newInstance().newXMLGregorianCalendarDate(now.get(GregorianCalendar.YEAR),
                    now.get(GregorianCalendar.MONTH) + 1, now.get(GregorianCalendar.DAY_OF_MONTH), DatatypeConstants.FIELD_UNDEFINED);
        } catch (DatatypeConfigurationException e) {
            throw new WebServiceException(e);
        }
    }
}
