/**
 * Puts this package's JAXB types in the itin.001.001.02 namespace, so nested elements such as
 * ImpTraInit are namespace-qualified as well.
 */
@XmlSchema(namespace = "urn:ca:std:ccs:tech:xsd:itin.001.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itin_001_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
