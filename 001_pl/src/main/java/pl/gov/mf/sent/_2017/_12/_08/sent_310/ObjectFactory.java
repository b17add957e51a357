/*
 * JAXB registry whose one factory method returns a new, empty SENT310 and keeps no state.
 */
package pl.gov.mf.sent._2017._12._08.sent_310;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT310 createSENT310() {
        return new SENT310();
    }

}
