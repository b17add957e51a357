/*
 * JAXB registry whose factory method builds empty SENT_416 root objects.
 */
package pl.gov.mf.sent._2017._12._08.sent_416;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	public ObjectFactory() {
	}

	public SENT416 createSENT416() {
		return new SENT416();
	}
}
