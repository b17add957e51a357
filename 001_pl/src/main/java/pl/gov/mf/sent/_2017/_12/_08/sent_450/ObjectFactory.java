/*
 * JAXB registry that builds empty SENT_450 roots and the three nested element types, so a context
 * made from this package knows all four classes.
 */
package pl.gov.mf.sent._2017._12._08.sent_450;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public SENT450 createSENT450() {
		return new SENT450();
	}

	public SENT450.WsSystemUser createSENT450WsSystemUser() {
		return new SENT450.WsSystemUser();
	}

	public SENT450.WebServiceChannel createSENT450WebServiceChannel() {
		return new SENT450.WebServiceChannel();
	}

	public SENT450.AdministratorServices createSENT450AdministratorServices() {
		return new SENT450.AdministratorServices();
	}
}
