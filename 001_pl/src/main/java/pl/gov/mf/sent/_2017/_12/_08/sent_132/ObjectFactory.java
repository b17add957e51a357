package pl.gov.mf.sent._2017._12._08.sent_132;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.mf.sent._2017._12._08.sent_132 package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_132
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT132 }
     * 
     */
    public SENT132 createSENT132() {
        // JAXB finds this class when a context is built from the package name. The instance
        // returned has every field null, so required elements must be set before marshalling.
        return new SENT132();
    }

    /**
     * Create an instance of {@link SENT132 .MeansOfTransport }
     * 
     */
    public SENT132 .MeansOfTransport createSENT132MeansOfTransport() {
        // MeansOfTransport is a static nested class, so JAXB can create it with its no-argument
        // constructor and no enclosing SENT132.
        return new SENT132 .MeansOfTransport();
    }

    /**
     * Create an instance of {@link SENT132 .Transport }
     * 
     */
    public SENT132 .Transport createSENT132Transport() {
        // Transport is created empty. Its required dates stay null until set.
        return new SENT132 .Transport();
    }

}
