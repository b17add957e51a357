/**
 * Makes JAXB use the service namespace for this package's types and qualify their local elements.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.customer.checkvat.plwsdl;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
