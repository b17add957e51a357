package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001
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
     * Root element name used by createDocument(Document). The namespace must equal the one in
     * package-info, or the root and its children would end up in different namespaces.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:cmrq.001.001.02",
            "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001
     * 
     */
    public ObjectFactory()
    {
    }



    /**
     * Plain no-argument constructors: every field of the new object is null, so required children
     * must still be set before marshalling.
     */
    public Document createDocument()
    {

        return new Document();
    }


    public AccountReportValueSearch createAccountReportValueSearch()
    {

        return new AccountReportValueSearch();
    }


    public AccountIdentification3Choice createAccountIdentification3Choice()
    {

        return new AccountIdentification3Choice();
    }


    public AccountReportQueryDefinition createAccountReportQueryDefinition()
    {

        return new AccountReportQueryDefinition();
    }


    public AccountIdentification createAccountIdentification()
    {

        return new AccountIdentification();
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


    public AccountReportCriteria createAccountReportCriteria()
    {

        return new AccountReportCriteria();
    }


    public AccountReportTransactionNumberSearch createAccountReportTransactionNumberSearch()
    {

        return new AccountReportTransactionNumberSearch();
    }


    public GetAccountReport createGetAccountReport()
    {

        return new GetAccountReport();
    }


    /**
     * The only element declaration in the package. Document is a type, not a root element, so this
     * wrapper is what makes it marshallable. Unmarshalling a Document root yields
     * JAXBElement<Document>, and callers read it with getValue(). The null scope marks it as a
     * global element.
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:cmrq.001.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value)
    {

        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
