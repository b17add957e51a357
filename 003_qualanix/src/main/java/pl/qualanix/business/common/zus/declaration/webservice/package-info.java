/**
 * Makes JAXB qualify every element in this package with the naws.zus.pl namespace.
 */
@XmlSchema(namespace = "naws.zus.pl", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.zus.declaration.webservice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
