/**
 * Binds this package's SENT_132 classes to one XML namespace, qualifying nested elements too.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/12/08/SENT_132.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._12._08.sent_132;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
