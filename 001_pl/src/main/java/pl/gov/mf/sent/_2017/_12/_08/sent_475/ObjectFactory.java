/*
 * Registry JAXB consults to build empty SENT475 roots and their nested RegisteredInfo objects.
 */
package pl.gov.mf.sent._2017._12._08.sent_475;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public SENT475 createSENT475() {
        return new SENT475();
    }
    public SENT475.RegisteredInfo createSENT475RegisteredInfo() {
        return new SENT475.RegisteredInfo();
    }
}
