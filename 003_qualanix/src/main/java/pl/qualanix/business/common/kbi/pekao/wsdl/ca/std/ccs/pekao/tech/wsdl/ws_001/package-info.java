/**
 * Binds this package's JAXB types to the ws.001.01 URN, qualifying local elements too.
 */
@XmlSchema(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
