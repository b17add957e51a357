/**
 * Binds this package's JAXB classes to this namespace; QUALIFIED makes child elements such as Othr
 * carry it too.
 */
@XmlSchema(namespace = "urn:ca:std:cdc:tech:xsd:pamt.007.001.01", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
