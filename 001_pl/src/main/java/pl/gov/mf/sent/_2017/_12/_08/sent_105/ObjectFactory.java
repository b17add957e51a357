/*
 * JAXB registry that supplies empty SENT105 roots when a context loads this package.
 */
package pl.gov.mf.sent._2017._12._08.sent_105;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT105 createSENT105() {
        return new SENT105();
    }
}
