package pl.gov.mf.sent._2017._01._18.sent_100;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the pl.gov.mf.sent._2017._01._18.sent_100 package.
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._01._18.sent_100
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT100 }
     * 
     */
    public SENT100 createSENT100() {
        // A plain constructor with no defaults: every field starts null, required ones included.
        // JAXBContext finds this package's classes through the @XmlRegistry factory.
        return new SENT100();
    }

}
