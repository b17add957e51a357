/*
 * JAXB registry whose factory method builds empty SENT_420 root objects.
 */
package pl.gov.mf.sent._2017._12._08.sent_420;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public SENT420 createSENT420() {
		return new SENT420();
	}
}
