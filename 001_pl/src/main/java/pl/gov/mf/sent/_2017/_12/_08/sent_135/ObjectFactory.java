package pl.gov.mf.sent._2017._12._08.sent_135;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.mf.sent._2017._12._08.sent_135 package. 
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


    public ObjectFactory() {
    }

    /**
     * Create a new SENT135.
     * 
     */
    public SENT135 createSENT135() {
        // Returns an empty message. Required elements stay null until the caller sets them.
        return new SENT135();
    }

    /**
     * Create a new SENT135.CommonGoodsInformation.
     * 
     */
    public SENT135 .CommonGoodsInformation createSENT135CommonGoodsInformation() {
        return new SENT135 .CommonGoodsInformation();
    }

    /**
     * Create a new SENT135.MeansOfTransport.
     * 
     */
    public SENT135 .MeansOfTransport createSENT135MeansOfTransport() {
        // Nested anonymous schema types get their own methods here, named after the outer class
        // and then the inner one.
        return new SENT135 .MeansOfTransport();
    }

    /**
     * Create a new SENT135.Transport.
     * 
     */
    public SENT135 .Transport createSENT135Transport() {
        return new SENT135 .Transport();
    }

}
