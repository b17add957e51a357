/**
 * Puts this package's JAXB-mapped elements in the pain.002.001.03 namespace by default, and
 * qualifies local elements with it too.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
