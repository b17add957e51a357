/**
 * Sets the package's default XML namespace and qualifies local elements, so nested tags carry it
 * too.
 */
@XmlSchema(namespace = "urn:ca:std:cdc:tech:xsd:pamt.005.001.01", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
