/*
 * JAXB registry that returns a new, empty SENT331 root object, or one of its two nested element
 * classes, on each call.
 */
package pl.gov.mf.sent._2017._12._08.sent_331;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT331 createSENT331() {
        return new SENT331();
    }

    public SENT331.MeansOfTransport createSENT331MeansOfTransport() {
        return new SENT331.MeansOfTransport();
    }

    public SENT331.Transport createSENT331Transport() {
        return new SENT331.Transport();
    }

}
