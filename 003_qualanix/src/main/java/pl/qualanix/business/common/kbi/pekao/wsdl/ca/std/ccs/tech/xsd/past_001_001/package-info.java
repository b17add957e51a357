/**
 * Places the elements of this package's classes in this namespace, each written
 * namespace-qualified, matching ObjectFactory's QName.
 */
@XmlSchema(namespace = "urn:ca:std:ccs:tech:xsd:past.001.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
