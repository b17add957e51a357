/**
 * Maps this package's classes to the rpts.005.001.02 namespace; qualified form puts nested
 * elements in it too.
 */
@XmlSchema(namespace = "urn:ca:std:ccs:tech:xsd:rpts.005.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
