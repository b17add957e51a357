/**
 * Puts this package's classes in the UPO namespace, and QUALIFIED namespace-qualifies their child
 * elements unless a field names another namespace.
 */
@XmlSchema(namespace = "http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.fenvoro.xml.schematy.upo._2008._05._09;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
