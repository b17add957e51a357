/**
 * Sets the default XML namespace for the JAXB types in this package and makes their local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "urn:ec.europa.eu:taxud:vies:services:checkVat:types", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.customer.checkvat.euwsdl;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
