package pl.gov.mf.sent._2017._12._08.sent_125;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the pl.gov.mf.sent._2017._12._08.sent_125 package.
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_125
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT125 }
     * 
     */
    public SENT125 createSENT125() {
        // Because of @XmlRegistry, a JAXBContext built on this package finds the SENT_125 root
        // type here. Each method returns a new instance with every field null.
        return new SENT125();
    }

    /**
     * Create an instance of {@link SENT125 .ParticularRegistration }
     * 
     */
    public SENT125 .ParticularRegistration createSENT125ParticularRegistration() {
        // The holder's SingleElement list stays null until getSingleElement is first called.
        return new SENT125 .ParticularRegistration();
    }

    /**
     * Create an instance of {@link SENT125 .ParticularRegistration.SingleElement }
     * 
     */
    public SENT125 .ParticularRegistration.SingleElement createSENT125ParticularRegistrationSingleElement() {
        // All fields start null. Required ones must be set before marshalling, or their elements
        // are left out of the XML.
        return new SENT125 .ParticularRegistration.SingleElement();
    }

}
