/*
 * JAXB registry whose one factory method returns a new, empty SENT311 and keeps no state.
 */
package pl.gov.mf.sent._2017._12._08.sent_311;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {



    public ObjectFactory() {
    }

    public SENT311 createSENT311() {
        return new SENT311();
    }

}
