/**
 * Places this package's elements, including local children, in one XML namespace.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/01/18/SENT_112.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._01._18.sent_112;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
