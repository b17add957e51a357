/*
 * Registry that lets a JAXB context built from this package find SENT310, with a factory returning
 * an empty instance.
 */
package pl.gov.mf.sent._2017._01._18.sent_310;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT310 createSENT310() {
        return new SENT310();
    }

}
