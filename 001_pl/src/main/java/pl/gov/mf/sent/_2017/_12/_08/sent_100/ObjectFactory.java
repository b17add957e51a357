/*
 * JAXB registry for this package that hands out new, empty SENT100 root objects.
 */
package pl.gov.mf.sent._2017._12._08.sent_100;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    
    public ObjectFactory() {
    }

    
    public SENT100 createSENT100() {
        return new SENT100();
    }
}
