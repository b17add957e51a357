/**
 * Qualified form makes child elements of SENT_211 carry this schema namespace as well.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/01/18/SENT_211.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._01._18.sent_211;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
