/*
 * JAXB registry that builds new, unpopulated SENT335 root objects and its three nested element
 * types, one fresh instance per call.
 */
package pl.gov.mf.sent._2017._12._08.sent_335;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT335 createSENT335() {
        return new SENT335();
    }

    /**
     * The nested types are static, so they can be built apart from any SENT335 and attached later
     * through its setters.
     */
    public SENT335.CommonGoodsInformation createSENT335CommonGoodsInformation() {
        return new SENT335.CommonGoodsInformation();
    }

    public SENT335.MeansOfTransport createSENT335MeansOfTransport() {
        return new SENT335.MeansOfTransport();
    }

    public SENT335.Transport createSENT335Transport() {
        return new SENT335.Transport();
    }

}
