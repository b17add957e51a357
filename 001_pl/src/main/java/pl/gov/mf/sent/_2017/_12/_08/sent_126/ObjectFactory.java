package pl.gov.mf.sent._2017._12._08.sent_126;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the pl.gov.mf.sent._2017._12._08.sent_126 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_126
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT126 }
     * 
     */
    public SENT126 createSENT126() {
        // @XmlRegistry lets a JAXBContext on this package find the SENT_126 root type here. Each
        // method returns a new instance with every field null.
        return new SENT126();
    }

    /**
     * Create an instance of {@link SENT126 .ParticularRegistration }
     * 
     */
    public SENT126 .ParticularRegistration createSENT126ParticularRegistration() {
        // The holder's SingleElement list stays null until getSingleElement is first called.
        return new SENT126 .ParticularRegistration();
    }

    /**
     * Create an instance of {@link SENT126 .ParticularRegistration.SingleElement }
     * 
     */
    public SENT126 .ParticularRegistration.SingleElement createSENT126ParticularRegistrationSingleElement() {
        // All fields start null. Required ones must be set before marshalling, or their elements
        // are omitted.
        return new SENT126 .ParticularRegistration.SingleElement();
    }

}
