/*
 * JAXB registry that supplies empty SENT104 roots when a context loads this package.
 */
package pl.gov.mf.sent._2017._12._08.sent_104;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT104 createSENT104() {
        return new SENT104();
    }
}
