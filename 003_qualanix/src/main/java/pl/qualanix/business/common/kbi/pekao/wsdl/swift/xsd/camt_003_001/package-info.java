/**
 * Puts the camt.003.001.04 classes, from Document down, in this namespace, so nested elements such
 * as GetAcct marshal namespace-qualified.
 */
@XmlSchema(namespace = "urn:swift:xsd:camt.003.001.04", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
