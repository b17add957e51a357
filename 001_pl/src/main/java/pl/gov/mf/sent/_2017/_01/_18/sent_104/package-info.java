/**
 * Elements mapped in this package, children included, take the SENT_104 namespace.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/01/18/SENT_104.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._01._18.sent_104;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
