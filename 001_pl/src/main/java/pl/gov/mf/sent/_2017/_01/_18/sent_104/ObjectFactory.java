/*
 * JAXB registry whose one factory method returns an empty SENT104 root.
 */
package pl.gov.mf.sent._2017._01._18.sent_104;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public SENT104 createSENT104() {
		return new SENT104();
	}

}
