/*
 * JAXB registry whose one factory method returns an empty SENT111 root.
 */
package pl.gov.mf.sent._2017._01._18.sent_111;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public SENT111 createSENT111() {
		return new SENT111();
	}

}
