/*
 * JAXB registry whose one factory method returns a new, unset SENT121.
 */
package pl.gov.mf.sent._2017._12._08.sent_121;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT121 createSENT121() {
        return new SENT121();
    }

}
