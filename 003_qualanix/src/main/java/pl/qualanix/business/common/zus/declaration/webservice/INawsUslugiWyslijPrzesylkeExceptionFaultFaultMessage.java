/*
 * Thrown by the client proxy when a WyslijPrzesylke call returns a SOAP fault; both constructors
 * store the message in Exception and the detail text in faultInfo, which is never changed
 * afterwards and is read through getFaultInfo.
 */
package pl.qualanix.business.common.zus.declaration.webservice;

import javax.xml.ws.WebFault;

/**
 * Fault of the WyslijPrzesylke operation. The fault detail (a WCF ExceptionDetail) is kept as its text.
 */
@WebFault(name = "ExceptionDetail", targetNamespace = "http://schemas.datacontract.org/2004/07/System.ServiceModel")
public class INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private String faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage(String message, String faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param faultInfo
     * @param cause
     * @param message
     */
    public INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage(String message, String faultInfo, Throwable cause) {
        // The cause is handed to Exception, so the wrapped throwable appears in the chained stack
        // trace alongside the fault detail.
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: java.lang.String
     */
    public String getFaultInfo() {
        return faultInfo;
    }

}
