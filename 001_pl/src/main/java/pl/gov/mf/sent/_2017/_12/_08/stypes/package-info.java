/**
 * Places this package's JAXB types in one XML namespace, with namespace-qualified element names.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
