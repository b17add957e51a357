/**
 * Maps this package's classes to the itin.003.001.01 namespace; qualified form puts nested
 * elements in it too.
 */
@XmlSchema(namespace = "urn:ca:std:cdc:tech:xsd:itin.003.001.01", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
