/*
 * Registry that JAXB reads when it builds a context for this package. Each factory method returns
 * a new, empty instance of the root type or of one of its nested types.
 */
package pl.gov.mf.sent._2017._12._08.sent_336;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT336 createSENT336() {
        return new SENT336();
    }


    public SENT336.CommonGoodsInformation createSENT336CommonGoodsInformation() {
        return new SENT336.CommonGoodsInformation();
    }


    public SENT336.MeansOfTransport createSENT336MeansOfTransport() {
        return new SENT336.MeansOfTransport();
    }


    public SENT336.Transport createSENT336Transport() {
        return new SENT336.Transport();
    }

}
