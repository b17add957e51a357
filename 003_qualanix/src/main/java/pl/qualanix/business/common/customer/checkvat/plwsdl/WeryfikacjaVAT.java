/*
 * Client-side endpoint interface for a SOAP service with two operations, each returning a
 * TWynikWeryfikacjiVAT. Callers get an implementation from WeryfikacjaVAT_Service. The JAX-WS
 * runtime then turns each call into a SOAP request whose action and body element come from the
 * annotations. Because the parameter style is BARE, the single parameter is itself the request
 * body element and the return value is the response body element. The names NIP, Data and
 * WynikOperacji must therefore match the element declarations in ObjectFactory.
 */
package pl.qualanix.business.common.customer.checkvat.plwsdl;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Action;

@WebService(name = "WeryfikacjaVAT", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
        // Adds ObjectFactory to the JAXB context, so its global element declarations are known
        // when requests are marshalled and responses are read.
        ObjectFactory.class
})
public interface WeryfikacjaVAT {


    // The action URI is sent with the request, and the output action identifies the matching
    // SprawdzNIPResponse.
    @WebMethod(operationName = "SprawdzNIP", action = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01/WeryfikacjaVAT/SprawdzNIP")
    @WebResult(name = "WynikOperacji", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", partName = "WynikOperacji")
    @Action(input = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01/WeryfikacjaVAT/SprawdzNIP", output = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01/WeryfikacjaVAT/SprawdzNIPResponse")
    public TWynikWeryfikacjiVAT sprawdzNIP(
            @WebParam(name = "NIP", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", partName = "NIP")
                    String nip);


    // The request body carries only a Data element; the result comes back in the same
    // WynikOperacji element that sprawdzNIP uses.
    @WebMethod(operationName = "SprawdzNIPNaDzien", action = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01/WeryfikacjaVAT/SprawdzNIPNaDzien")
    @WebResult(name = "WynikOperacji", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", partName = "WynikOperacji")
    @Action(input = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01/WeryfikacjaVAT/SprawdzNIPNaDzien", output = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01/WeryfikacjaVAT/SprawdzNIPNaDzienResponse")
    public TWynikWeryfikacjiVAT sprawdzNIPNaDzien(
            @WebParam(name = "Data", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", partName = "Data") XMLGregorianCalendar data
    );
}
