/*
 * JAXB registry for the SENT_231 message that returns new, empty instances of the root element and
 * its static nested Transport part.
 */
package pl.gov.mf.sent._2017._12._08.sent_231;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public SENT231 createSENT231() {
        return new SENT231();
    }


    public SENT231 .Transport createSENT231Transport() {
        return new SENT231 .Transport();
    }

}
