/**
 * The camt.053 statement schema is imported by the service WSDL, but no operation of this client
 * sends or returns it, so the package holds only its registry.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.053.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_053_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
