/*
 * Wraps a BusinessErrorFault bean in a checked exception so a SOAP business fault can be thrown
 * and caught in Java. The bean is set at construction and read back through getFaultInfo.
 */
package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.ws.WebFault;

/**
 * The name and namespace bind this exception to the businessErrorFault element of the service
 * namespace.
 */
@WebFault(name = "businessErrorFault", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0")
public class BusinessErrorFault_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private BusinessErrorFault faultInfo;

    public BusinessErrorFault_Exception(String message, BusinessErrorFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public BusinessErrorFault_Exception(String message, BusinessErrorFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.BusinessErrorFault
     */
    public BusinessErrorFault getFaultInfo() {
        return faultInfo;
    }

}
