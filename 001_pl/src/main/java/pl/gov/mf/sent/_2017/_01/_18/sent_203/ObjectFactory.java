/*
 * JAXB registry whose factory method hands back a new, empty SENT_203 root object.
 */
package pl.gov.mf.sent._2017._01._18.sent_203;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT203 createSENT203() {
        return new SENT203();
    }

}
