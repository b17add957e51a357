/**
 * Puts every XML element mapped by this package's JAXB classes, nested ones included, in one
 * namespace.
 */
@XmlSchema(namespace = "http://www.greenmail24.pl/Schematy", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.greenpost.xml.szablonfaktury;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
