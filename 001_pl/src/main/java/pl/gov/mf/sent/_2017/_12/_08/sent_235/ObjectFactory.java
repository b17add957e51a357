package pl.gov.mf.sent._2017._12._08.sent_235;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this registry when a context is built from the package name. Each create method tells
 * it which classes belong to the SENT_235 binding.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.sent_235
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SENT235 }
     *
     */
    public SENT235 createSENT235() {
        // The nested types get their own methods so that the context learns them as well.
        return new SENT235();
    }

    /**
     * Create an instance of {@link SENT235.CommonGoodsInformation }
     *
     */
    public SENT235.CommonGoodsInformation createSENT235CommonGoodsInformation() {
        return new SENT235.CommonGoodsInformation();
    }

    /**
     * Create an instance of {@link SENT235.MeansOfTransport }
     *
     */
    public SENT235.MeansOfTransport createSENT235MeansOfTransport() {
        return new SENT235.MeansOfTransport();
    }

    /**
     * Create an instance of {@link SENT235.Transport }
     *
     */
    public SENT235.Transport createSENT235Transport() {
        return new SENT235.Transport();
    }

}
