/*
 * Lets JAXB create empty SENT_401 roots when it builds a context.
 */
package pl.gov.mf.sent._2017._12._08.sent_401;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT401 createSENT401() {
        return new SENT401();
    }

}
