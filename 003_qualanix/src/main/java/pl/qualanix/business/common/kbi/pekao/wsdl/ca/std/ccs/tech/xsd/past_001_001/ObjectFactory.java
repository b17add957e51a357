/*
 * Registry that JAXB scans to build objects of this package: a no-arg factory for each bound
 * class, plus an overload that wraps a Document in a JAXBElement named Document in this package's
 * namespace.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Must match the namespace in package-info, so the wrapped root and its child elements share
     * one namespace.
     */
    private static final QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:past.001.001.02", "Document");

    public ObjectFactory() {
    }

    public Document createDocument() {
        return new Document();
    }

    public GrpHeader createGrpHeader() {
        return new GrpHeader();
    }

    public InitiatorPty createInitiatorPty() {
        return new InitiatorPty();
    }

    public FinInstanceId createFinInstanceId() {
        return new FinInstanceId();
    }

    public DebtorAgt createDebtorAgt() {
        return new DebtorAgt();
    }

    public GetPaymentStatusReport createGetPaymentStatusReport() {
        return new GetPaymentStatusReport();
    }

    public OriginalGrpInfoAndStatus createOriginalGrpInfoAndStatus() {
        return new OriginalGrpInfoAndStatus();
    }

    public PstlAddress createPstlAddress() {
        return new PstlAddress();
    }

    public MessageId createMessageId() {
        return new MessageId();
    }

    /**
     * A null scope declares a global element, which lets a bare Document without XmlRootElement be
     * marshalled and makes unmarshalling return JAXBElement<Document>.
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:past.001.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
