/**
 * Gives this package's JAXB types one default namespace and namespace-qualified local elements.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
