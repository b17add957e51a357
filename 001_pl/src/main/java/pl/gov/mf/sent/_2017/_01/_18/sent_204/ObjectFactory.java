/*
 * JAXB registry whose factory method hands back a new, empty SENT_204 root object.
 */
package pl.gov.mf.sent._2017._01._18.sent_204;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT204 createSENT204() {
        return new SENT204();
    }

}
