/**
 * Sets the institution namespace for this package, with locally declared elements
 * namespace-qualified by default.
 */
@XmlSchema(namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
