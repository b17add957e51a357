package pl.gov.mf.sent._2017._12._08.sent_203;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the pl.gov.mf.sent._2017._12._08.sent_203
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_203
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create a new SENT203 object.
     *
     * @return the new SENT203
     */
    public SENT203 createSENT203() {
        // Returns an empty message with all fields null; nothing here fills in the required ones.
        return new SENT203();
    }

}
