/**
 * Qualified form puts the nested elements of this package's classes in the rpts.002.001.02
 * namespace, not in no namespace.
 */
@XmlSchema(namespace = "urn:ca:std:ccs:tech:xsd:rpts.002.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
