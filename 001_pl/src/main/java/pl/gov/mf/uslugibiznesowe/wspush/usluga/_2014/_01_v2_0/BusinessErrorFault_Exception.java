package pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0;

import javax.xml.ws.WebFault;

/**
 * Throwing this from the port sends a business error SOAP fault, with faultInfo marshalled as its
 * detail.
 */
@WebFault(name = "businessErrorFault", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0")
public class BusinessErrorFault_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private BusinessErrorFault faultInfo;

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public BusinessErrorFault_Exception(String message, BusinessErrorFault faultInfo) {
        super(message);
        // faultInfo is stored as given, and null is not rejected.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public BusinessErrorFault_Exception(String message, BusinessErrorFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.BusinessErrorFault
     */
    public BusinessErrorFault getFaultInfo() {
        return faultInfo;
    }

}
