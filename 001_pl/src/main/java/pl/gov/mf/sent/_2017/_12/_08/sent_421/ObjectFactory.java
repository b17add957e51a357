/*
 * JAXB registry whose factory method builds empty SENT_421 root objects.
 */
package pl.gov.mf.sent._2017._12._08.sent_421;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public SENT421 createSENT421() {
		return new SENT421();
	}
}
