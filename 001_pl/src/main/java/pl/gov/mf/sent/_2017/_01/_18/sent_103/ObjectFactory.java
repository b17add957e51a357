/*
 * JAXB registry whose one factory method returns an empty SENT103 root.
 */
package pl.gov.mf.sent._2017._01._18.sent_103;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public SENT103 createSENT103() {
		return new SENT103();
	}
}
