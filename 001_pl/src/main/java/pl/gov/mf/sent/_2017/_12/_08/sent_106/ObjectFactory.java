/*
 * JAXB registry that supplies empty SENT106 roots when a context loads this package.
 */
package pl.gov.mf.sent._2017._12._08.sent_106;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT106 createSENT106() {
        return new SENT106();
    }
}
