package pl.gov.mf.sent._2017._12._08.sent_237;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.mf.sent._2017._12._08.sent_237 package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_237
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT237 }
     * 
     */
    public SENT237 createSENT237() {
        // Returns an empty instance with every field null. Nothing marked required is filled in,
        // so the caller must set those fields before marshalling.
        return new SENT237();
    }

    /**
     * Create an instance of {@link SENT237 .CommonGoodsInformation }
     * 
     */
    public SENT237 .CommonGoodsInformation createSENT237CommonGoodsInformation() {
        // Nested anonymous types get their own factory methods because they have no top-level
        // schema type of their own.
        return new SENT237 .CommonGoodsInformation();
    }

    /**
     * Create an instance of {@link SENT237 .Transport }
     * 
     */
    public SENT237 .Transport createSENT237Transport() {
        return new SENT237 .Transport();
    }

}
