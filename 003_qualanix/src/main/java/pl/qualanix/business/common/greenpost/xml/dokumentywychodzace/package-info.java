/**
 * Places the package's XML elements, nested ones included, in one shared namespace.
 */
@XmlSchema(namespace = "GreenMail24.pl/Integracja", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.greenpost.xml.dokumentywychodzace;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
