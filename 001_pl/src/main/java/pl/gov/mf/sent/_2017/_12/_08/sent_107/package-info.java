/**
 * Places the SENT_107 root and each of its child elements in one qualified XML namespace.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/12/08/SENT_107.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._12._08.sent_107;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
