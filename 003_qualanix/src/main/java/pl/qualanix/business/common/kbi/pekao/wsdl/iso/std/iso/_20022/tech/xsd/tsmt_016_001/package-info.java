/**
 * Puts every class here in the tsmt.016.001.03 namespace, with local elements such as BIC and Nb
 * qualified.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:tsmt.016.001.03", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
