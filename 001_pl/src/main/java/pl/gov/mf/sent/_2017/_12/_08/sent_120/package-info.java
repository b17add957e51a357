/**
 * Puts every element of this package in the declared namespace, with local elements qualified.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/12/08/SENT_120.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._12._08.sent_120;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
