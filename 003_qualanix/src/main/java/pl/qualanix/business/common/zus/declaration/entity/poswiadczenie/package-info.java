/**
 * Puts this package's elements into one namespace and qualifies nested local elements as well as
 * roots.
 */
@XmlSchema(namespace = "http://tempuri.org/XMLSchema.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.zus.declaration.entity.poswiadczenie;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
