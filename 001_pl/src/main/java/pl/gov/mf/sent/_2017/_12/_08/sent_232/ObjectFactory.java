package pl.gov.mf.sent._2017._12._08.sent_232;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.mf.sent._2017._12._08.sent_232 package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_232
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT232 }
     * 
     */
    public SENT232 createSENT232() {
        // Returns an empty message. Every field, including those marked required, stays null until
        // it is set.
        return new SENT232();
    }

    /**
     * Create an instance of {@link SENT232 .MeansOfTransport }
     * 
     */
    public SENT232 .MeansOfTransport createSENT232MeansOfTransport() {
        // The wagon list is not created here. It appears on the first call to its getter.
        return new SENT232 .MeansOfTransport();
    }

    /**
     * Create an instance of {@link SENT232 .Transport }
     * 
     */
    public SENT232 .Transport createSENT232Transport() {
        // Both dates and the entrance element start null, and the schema expects all three.
        return new SENT232 .Transport();
    }

}
