/*
 * Registry JAXB consults to create empty SENT474 root objects for this package.
 */
package pl.gov.mf.sent._2017._12._08.sent_474;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public SENT474 createSENT474() {
        return new SENT474();
    }
}
