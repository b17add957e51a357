/**
 * Qualified form binds every element in this package in the PUBL namespace.
 */
@XmlSchema(namespace = "http://CIS/BIR/PUBL/2014/07", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
