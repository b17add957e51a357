package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing
 * the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * The namespace must match package-info of cmrq_002_001. This URN is the only difference from
     * the Document name in the cmrq_001_001 factory.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:cmrq.002.001.02",
            "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001
     * 
     */
    public ObjectFactory()
    {
    }



    /**
     * Returns an empty Document; every nested object must be created and set separately, since
     * nothing is pre-filled.
     */
    public Document createDocument()
    {

        return new Document();
    }


    public StatementQueryDefinition createStatementQueryDefinition()
    {

        return new StatementQueryDefinition();
    }


    public AccountIdentification3Choice createAccountIdentification3Choice()
    {

        return new AccountIdentification3Choice();
    }


    public AccountIdentification createAccountIdentification()
    {

        return new AccountIdentification();
    }


    public StatementCriteria createStatementCriteria()
    {

        return new StatementCriteria();
    }


    public SearchCriteria createSearchCriteria()
    {

        return new SearchCriteria();
    }


    public DatePeriodDetails createDatePeriodDetails()
    {

        return new DatePeriodDetails();
    }


    public MessageIdentyfication createMessageIdentyfication()
    {

        return new MessageIdentyfication();
    }


    public NewCriteria createNewCriteria()
    {

        return new NewCriteria();
    }


    public SimpleIdentificationInformation2 createSimpleIdentificationInformation2()
    {

        return new SimpleIdentificationInformation2();
    }


    public GetStatement createGetStatement()
    {

        return new GetStatement();
    }


    public StatementId createStatementId()
    {

        return new StatementId();
    }


    public StatementValueSearch createStatementValueSearch()
    {

        return new StatementValueSearch();
    }


    /**
     * Document has no XmlRootElement, so it is marshalled by wrapping it through this method.
     * Unmarshalling a Document root returns this JAXBElement, and the Document is read with
     * getValue(). A null scope makes it a global element.
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:cmrq.002.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value)
    {

        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
