/**
 * QUALIFIED puts every local element of this package in the osoba namespace.
 */
@XmlSchema(namespace = "http://fenvoro.gov.pl/xml/schematy/osoba/2008/05/09/", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.fenvoro.xml.schematy.osoba._2008._05._09;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
