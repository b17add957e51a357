/*
 * JAXB registry for this package that hands out new, empty SENT103 root objects.
 */
package pl.gov.mf.sent._2017._12._08.sent_103;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    
    public ObjectFactory() {
    }

    
    public SENT103 createSENT103() {
        return new SENT103();
    }
}
