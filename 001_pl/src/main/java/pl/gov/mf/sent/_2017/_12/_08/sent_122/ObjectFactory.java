/*
 * JAXB registry whose one factory method returns a new, unset SENT122.
 */
package pl.gov.mf.sent._2017._12._08.sent_122;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT122 createSENT122() {
        return new SENT122();
    }

}
