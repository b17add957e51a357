/*
 * Binds an empty reply element with no children, so unmarshalling it yields an object with no data
 * to read.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ImportCustomersResponse")
public class ImportCustomersResponse {
}
