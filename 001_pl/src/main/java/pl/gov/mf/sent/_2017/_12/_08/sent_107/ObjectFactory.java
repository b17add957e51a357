package pl.gov.mf.sent._2017._12._08.sent_107;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the pl.gov.mf.sent._2017._12._08.sent_107 package.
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_107
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT107 }
     *
     */
    public SENT107 createSENT107() {
        // Returns a new SENT107 with every field null and no goods list yet. @XmlRegistry lets a
        // JAXBContext built on this package find the class through this method.
        return new SENT107();
    }

}
