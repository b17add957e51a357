/**
 * Places every element bound from this package, child elements included, in the gateway xsd
 * namespace.
 */
@XmlSchema(namespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.webservice.edeklaracje;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
