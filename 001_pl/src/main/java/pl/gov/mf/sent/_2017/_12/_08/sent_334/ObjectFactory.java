/*
 * JAXB registry whose factory method returns a new, unpopulated SENT334 on each call.
 */
package pl.gov.mf.sent._2017._12._08.sent_334;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT334 createSENT334() {
        return new SENT334();
    }

}
