/**
 * Binds this package's types to one namespace with namespace-qualified child elements.
 */
@XmlSchema(namespace = "http://e-dokumenty.mf.gov.pl", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.jpk.sender.finishupload;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
