package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the GetNextDocumentSisc operation. Only DocumentHandlingPort names it; no code builds or
 * reads its content, so no elements are bound here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetNextDocumentSiscRequest")
@XmlRootElement(name = "GetNextDocumentSiscRequest")
public class GetNextDocumentSiscRequest {

}
