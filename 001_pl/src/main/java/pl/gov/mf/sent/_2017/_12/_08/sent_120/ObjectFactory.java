/*
 * JAXB registry for the SENT_120 package: each factory method returns a new object with every
 * field unset, one per nesting level.
 */
package pl.gov.mf.sent._2017._12._08.sent_120;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT120 createSENT120() {
        return new SENT120();
    }

    /**
     * ParticularRegistration builds its SingleElement list lazily on the first getSingleElement
     * call.
     */
    public SENT120.ParticularRegistration createSENT120ParticularRegistration() {
        return new SENT120.ParticularRegistration();
    }

    public SENT120.ParticularRegistration.SingleElement createSENT120ParticularRegistrationSingleElement() {
        return new SENT120.ParticularRegistration.SingleElement();
    }
}
