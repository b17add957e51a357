/**
 * Places this package's JAXB elements in the STypes namespace, with local elements written
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
