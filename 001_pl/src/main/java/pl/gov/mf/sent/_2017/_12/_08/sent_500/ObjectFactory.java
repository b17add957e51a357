/*
 * Registry JAXB consults to create empty SENT500 root objects for this package.
 */
package pl.gov.mf.sent._2017._12._08.sent_500;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public SENT500 createSENT500() {
        return new SENT500();
    }
}
