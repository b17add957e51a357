package pl.gov.mf.sent._2017._12._08.sent_136;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.gov.mf.sent._2017._12._08.sent_136 package. 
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
     * Create a new SENT136.
     * 
     */
    public SENT136 createSENT136() {
        // Returns an empty message. Required elements stay null until the caller sets them.
        return new SENT136();
    }

    /**
     * Create a new SENT136.CommonGoodsInformation.
     * 
     */
    public SENT136 .CommonGoodsInformation createSENT136CommonGoodsInformation() {
        return new SENT136 .CommonGoodsInformation();
    }

    /**
     * Create a new SENT136.MeansOfTransport.
     * 
     */
    public SENT136 .MeansOfTransport createSENT136MeansOfTransport() {
        // Nested anonymous schema types get their own methods here, named after the outer class
        // and then the inner one.
        return new SENT136 .MeansOfTransport();
    }

    /**
     * Create a new SENT136.Transport.
     * 
     */
    public SENT136 .Transport createSENT136Transport() {
        return new SENT136 .Transport();
    }

}
