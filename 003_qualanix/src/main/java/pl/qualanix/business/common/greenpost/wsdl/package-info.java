/**
 * Gives this package's JAXB elements the service namespace by default, and writes them
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://greenmail24.pl/GM24IntegrationService", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
