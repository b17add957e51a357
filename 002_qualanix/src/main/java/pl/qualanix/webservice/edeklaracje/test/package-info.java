/**
 * Places every element of this test package, child elements included, in the same xsd namespace.
 */
@XmlSchema(namespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.webservice.edeklaracje.test;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
