/*
 * Wraps a TechErrorFault bean in a checked exception so a SOAP technical fault can be thrown and
 * caught in Java. The bean is fixed at construction and returned by getFaultInfo.
 */
package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.ws.WebFault;

/**
 * The name and namespace bind this exception to the techErrorFault element.
 */
@WebFault(name = "techErrorFault", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0")
public class TechErrorFault_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private TechErrorFault faultInfo;

    public TechErrorFault_Exception(String message, TechErrorFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public TechErrorFault_Exception(String message, TechErrorFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.TechErrorFault
     */
    public TechErrorFault getFaultInfo() {
        return faultInfo;
    }

}
