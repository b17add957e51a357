/**
 * Places the SENT_100 root and the elements its fields map in this qualified namespace.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/01/18/SENT_100.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._01._18.sent_100;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
