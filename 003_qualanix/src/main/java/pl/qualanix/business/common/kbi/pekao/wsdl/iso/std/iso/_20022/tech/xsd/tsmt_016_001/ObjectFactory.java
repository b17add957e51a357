/*
 * Registers the JAXB types of the tsmt.016.001.03 schema and declares its global Document element,
 * whose ErrRpt child holds an ErrorReportV03. Each no-argument method returns a fresh, empty
 * object to be filled with setters. The overload wraps a Document in a JAXBElement named with the
 * shared QName, which marshalling needs because Document carries only @XmlType and no root element
 * annotation.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * This must match the package-level namespace, or the root would be written in a different
     * namespace from its ErrRpt child.
     */
    private final static QName _Document_QNAME = new QName("urn:iso:std:iso:20022:tech:xsd:tsmt.016.001.03", "Document");

    public ObjectFactory() {
    }

    public Document createDocument() {
        return new Document();
    }

    public ErrorReportV03 createErrorReportV03() {
        return new ErrorReportV03();
    }

    public MessageIdentification1 createMessageIdentification1() {
        return new MessageIdentification1();
    }

    public Count1 createCount1() {
        return new Count1();
    }

    public SimpleIdentificationInformation createSimpleIdentificationInformation() {
        return new SimpleIdentificationInformation();
    }

    public BICIdentification1 createBICIdentification1() {
        return new BICIdentification1();
    }

    public ElementIdentification3 createElementIdentification3() {
        return new ElementIdentification3();
    }

    public ValidationResult3 createValidationResult3() {
        return new ValidationResult3();
    }

    public DocumentIdentification5 createDocumentIdentification5() {
        return new DocumentIdentification5();
    }

    public PendingActivity2 createPendingActivity2() {
        return new PendingActivity2();
    }

    public TransactionStatus4 createTransactionStatus4() {
        return new TransactionStatus4();
    }

    public DocumentIdentification3 createDocumentIdentification3() {
        return new DocumentIdentification3();
    }

    @XmlElementDecl(namespace = "urn:iso:std:iso:20022:tech:xsd:tsmt.016.001.03", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // A null scope marks the element as global.
        return new JAXBElement<>(_Document_QNAME, Document.class, null, value);
    }

}
