package pl.gov.mf.sent._2017._12._08.sent_236;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry when a context is built for the package. It lists every class of the
 * SENT_236 binding, nested ones included.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_236
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT236 }
     *
     */
    public SENT236 createSENT236() {
        // Only SENT236 is a root element. The nested types appear only inside it.
        return new SENT236();
    }

    /**
     * Create an instance of {@link SENT236.CommonGoodsInformation }
     *
     */
    public SENT236.CommonGoodsInformation createSENT236CommonGoodsInformation() {
        return new SENT236.CommonGoodsInformation();
    }

    /**
     * Create an instance of {@link SENT236.MeansOfTransport }
     *
     */
    public SENT236.MeansOfTransport createSENT236MeansOfTransport() {
        return new SENT236.MeansOfTransport();
    }

    /**
     * Create an instance of {@link SENT236.Transport }
     *
     */
    public SENT236.Transport createSENT236Transport() {
        return new SENT236.Transport();
    }

}
