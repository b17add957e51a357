/**
 * Qualified form binds every element here, local ones included, in this namespace only.
 */
@XmlSchema(namespace = "http://CIS/BIR/2014/07", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.customer.gus.cis.bir._2014._07;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
