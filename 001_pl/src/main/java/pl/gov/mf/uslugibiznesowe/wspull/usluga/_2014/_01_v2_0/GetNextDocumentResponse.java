package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the GetNextDocument and GetNextDocumentSisc operations. Only DocumentHandlingPort names it; no code builds or
 * reads its content, so no elements are bound here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetNextDocumentResponse")
@XmlRootElement(name = "GetNextDocumentResponse")
public class GetNextDocumentResponse {

}
