/**
 * Qualifies elements of every class in this package with one shared namespace.
 */
@XmlSchema(namespace = "http://www.zus.pl/2013/KEDU_4", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
