/*
 * Registers a factory with JAXB through @XmlRegistry. On each call it returns a new, empty
 * instance of the SENT_330 root class or of one of its three nested element classes.
 */
package pl.gov.mf.sent._2017._12._08.sent_330;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT330 createSENT330() {
        return new SENT330();
    }

    public SENT330.CommonGoodsInformation createSENT330CommonGoodsInformation() {
        return new SENT330.CommonGoodsInformation();
    }

    public SENT330.MeansOfTransport createSENT330MeansOfTransport() {
        return new SENT330.MeansOfTransport();
    }

    public SENT330.Transport createSENT330Transport() {
        return new SENT330.Transport();
    }

}
