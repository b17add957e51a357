/**
 * Places the SENT_102 root and the elements its fields map in this qualified namespace.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/01/18/SENT_102.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._01._18.sent_102;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
