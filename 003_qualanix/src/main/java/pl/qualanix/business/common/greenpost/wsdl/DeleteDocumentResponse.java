/*
 * Empty root for the DeleteDocument reply. No payload comes back, so a successful unmarshal is the
 * only result.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DeleteDocumentResponse")
public class DeleteDocumentResponse {

}
