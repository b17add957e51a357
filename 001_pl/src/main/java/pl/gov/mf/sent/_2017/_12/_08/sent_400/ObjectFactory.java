/*
 * Lets JAXB create empty SENT_400 roots when it builds a context.
 */
package pl.gov.mf.sent._2017._12._08.sent_400;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT400 createSENT400() {
        return new SENT400();
    }

}
