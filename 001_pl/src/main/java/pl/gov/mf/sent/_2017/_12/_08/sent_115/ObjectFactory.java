/*
 * JAXB registry for this package; createSENT115 hands back a new, empty SENT115 for callers to
 * fill.
 */
package pl.gov.mf.sent._2017._12._08.sent_115;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT115 createSENT115() {
        return new SENT115();
    }

}
