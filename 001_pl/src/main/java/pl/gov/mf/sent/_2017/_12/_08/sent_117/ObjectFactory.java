/*
 * JAXB registry for this package; createSENT117 hands back a new, empty SENT117 for callers to
 * fill.
 */
package pl.gov.mf.sent._2017._12._08.sent_117;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public SENT117 createSENT117() {
        return new SENT117();
    }

}
