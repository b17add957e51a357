/*
 * JAXB registry whose one factory method returns a fresh, empty SENT304; it holds no state.
 */
package pl.gov.mf.sent._2017._12._08.sent_304;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT304 createSENT304() {
        return new SENT304();
    }

}
