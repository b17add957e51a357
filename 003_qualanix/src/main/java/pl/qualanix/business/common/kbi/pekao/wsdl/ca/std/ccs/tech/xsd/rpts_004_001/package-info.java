/**
 * Gives the rpts.004.001.02 package the same binding; QUALIFIED makes nested elements such as
 * GetRpt carry this namespace.
 */
@XmlSchema(namespace = "urn:ca:std:ccs:tech:xsd:rpts.004.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
