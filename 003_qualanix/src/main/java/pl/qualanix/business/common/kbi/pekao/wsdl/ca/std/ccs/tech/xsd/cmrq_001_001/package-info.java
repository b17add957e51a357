/**
 * Sets the package's default XML namespace for JAXB binding and makes its elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "urn:ca:std:ccs:tech:xsd:cmrq.001.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
