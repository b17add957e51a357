/*
 * JAXB registry for the SENT_230 message: each factory method returns a new, empty instance of the
 * root element or of one of its nested parts.
 */
package pl.gov.mf.sent._2017._12._08.sent_230;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT230 createSENT230() {
        return new SENT230();
    }


    /**
     * The nested classes are static, so these can be built without any outer SENT230 instance.
     */
    public SENT230 .CommonGoodsInformation createSENT230CommonGoodsInformation() {
        return new SENT230 .CommonGoodsInformation();
    }


    public SENT230 .MeansOfTransport createSENT230MeansOfTransport() {
        return new SENT230 .MeansOfTransport();
    }


    public SENT230 .Transport createSENT230Transport() {
        return new SENT230 .Transport();
    }

}
