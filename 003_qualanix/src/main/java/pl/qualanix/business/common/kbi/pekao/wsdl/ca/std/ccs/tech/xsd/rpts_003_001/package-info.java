/**
 * Puts this package's JAXB types and elements in the rpts.003.001.02 namespace, with local
 * elements written namespace-qualified.
 */
@XmlSchema(namespace = "urn:ca:std:ccs:tech:xsd:rpts.003.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
