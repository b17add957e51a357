/**
 * Puts every element bound in this package into the SENT_112 schema namespace,
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/12/08/SENT_112.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._12._08.sent_112;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
