/**
 * Places every element of this package in the WsPush namespace and makes local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
