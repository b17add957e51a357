/**
 * Puts this package's JAXB elements in the SENT_126 schema namespace, with qualified element
 * names.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/12/08/SENT_126.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._12._08.sent_126;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
