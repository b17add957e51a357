package pl.gov.mf.sent._2017._12._08.sent_461;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.mf.sent._2017._12._08.sent_461 package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_461
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT461 }
     * 
     */
    public SENT461 createSENT461() {
        // Only calls the constructor. Every field of the new SENT461 starts null, including the
        // required RegisteredInfo.
        return new SENT461();
    }

    /**
     * Create an instance of {@link SENT461 .RegisteredInfo }
     * 
     */
    public SENT461 .RegisteredInfo createSENT461RegisteredInfo() {
        // Returns an empty RegisteredInfo. All seven of its elements are required and start null.
        return new SENT461 .RegisteredInfo();
    }

    /**
     * Create an instance of {@link SENT461 .ZSLCommunicationChannel }
     * 
     */
    public SENT461 .ZSLCommunicationChannel createSENT461ZSLCommunicationChannel() {
        // This is a separate class from the SENT460 channel with the same content. Addresses have
        // to be copied across between the two.
        return new SENT461 .ZSLCommunicationChannel();
    }

}
