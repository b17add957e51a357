package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.ws.WebFault;

import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001.Document;

/**
 * JAX-WS matches an incoming SOAP fault to this exception by this element name and namespace. Both
 * must equal the tsmt.016.001.03 Document carried as the fault detail.
 */
@WebFault(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:tsmt.016.001.03")
public class ErrorReport extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Document faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public ErrorReport(String message, Document faultInfo) {
        super(message);
        // faultInfo is stored as given, may be null, and getFaultInfo returns it unchanged.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public ErrorReport(String message, Document faultInfo, Throwable cause) {
        super(message,cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return returns fault bean: pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001.Document
     */
    public Document getFaultInfo() {
        return faultInfo;
    }

}
