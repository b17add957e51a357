package pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry JAXB uses to create this package's wrapper and fault types. DocumentHandlingPort pulls
 * it in through XmlSeeAlso.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TechErrorFault }
     * 
     */
    public TechErrorFault createTechErrorFault() {
        return new TechErrorFault();
    }

    /**
     * Create an instance of {@link BusinessErrorFault }
     * 
     */
    public BusinessErrorFault createBusinessErrorFault() {
        return new BusinessErrorFault();
    }

    /**
     * Create an instance of {@link AcceptDocumentResponse }
     * 
     */
    public AcceptDocumentResponse createAcceptDocumentResponse() {
        return new AcceptDocumentResponse();
    }

    /**
     * Create an instance of {@link AcceptDocumentRequest }
     * 
     */
    public AcceptDocumentRequest createAcceptDocumentRequest() {
        return new AcceptDocumentRequest();
    }

}
