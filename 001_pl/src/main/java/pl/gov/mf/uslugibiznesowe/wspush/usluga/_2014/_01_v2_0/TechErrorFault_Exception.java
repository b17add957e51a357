package pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0;

import javax.xml.ws.WebFault;

/**
 * Throwing this from the port sends a technical error SOAP fault, with faultInfo marshalled as its
 * detail.
 */
@WebFault(name = "techErrorFault", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0")
public class TechErrorFault_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private TechErrorFault faultInfo;

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public TechErrorFault_Exception(String message, TechErrorFault faultInfo) {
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
    public TechErrorFault_Exception(String message, TechErrorFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.TechErrorFault
     */
    public TechErrorFault getFaultInfo() {
        return faultInfo;
    }

}
