/**
 * Qualifies this package's elements with the address namespace unless an annotation names another.
 */
@XmlSchema(namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.fenvoro.xml.schematy.adres._2008._05._09;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
