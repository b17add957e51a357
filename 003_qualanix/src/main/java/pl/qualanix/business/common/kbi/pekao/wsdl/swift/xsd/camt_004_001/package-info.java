/**
 * Binds this package's classes to the camt.004.001.04 namespace, with namespace-qualified
 * elements.
 */
@XmlSchema(namespace = "urn:swift:xsd:camt.004.001.04", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
