/*
 * Registry that lets a JAXB context built from this package find SENT400, with a factory returning
 * an empty instance.
 */
package pl.gov.mf.sent._2017._01._18.sent_400;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT400 createSENT400() {
        return new SENT400();
    }

}
