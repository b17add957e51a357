/**
 * Puts this package's JAXB types in the pamt.006.001.01 namespace and namespace-qualifies their
 * local elements.
 */
@XmlSchema(namespace = "urn:ca:std:cdc:tech:xsd:pamt.006.001.01", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
