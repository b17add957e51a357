/**
 * Binds every JAXB class in this package to the pamt.004.001.01 namespace, with
 * namespace-qualified elements in the XML.
 */
@XmlSchema(namespace = "urn:ca:std:cdc:tech:xsd:pamt.004.001.01", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
