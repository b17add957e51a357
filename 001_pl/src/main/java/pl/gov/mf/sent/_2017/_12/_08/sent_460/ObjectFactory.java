package pl.gov.mf.sent._2017._12._08.sent_460;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.mf.sent._2017._12._08.sent_460 package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_460
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT460 }
     * 
     */
    public SENT460 createSENT460() {
        // JAXB finds this registry when a context is built from the package name. This method only
        // calls the constructor, so every field of the new SENT460 starts null and nothing
        // required is filled in.
        return new SENT460();
    }

    /**
     * Create an instance of {@link SENT460 .ZSLCommunicationChannel }
     * 
     */
    public SENT460 .ZSLCommunicationChannel createSENT460ZSLCommunicationChannel() {
        // The new channel has no address list yet. The first call to getIPAddress creates an empty
        // one.
        return new SENT460 .ZSLCommunicationChannel();
    }

}
