/*
 * Empty base for the two fault detail types; XmlSeeAlso brings BusinessErrorType and TechErrorType
 * into any JAXB context that includes this class.
 */
package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for errorType complex type.
 * 
 * <p>Common base of the business and technical fault details. No code reads the fault details,
 * so no elements are bound here; on unmarshal they are skipped.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "errorType")
@XmlSeeAlso({
    BusinessErrorType.class,
    TechErrorType.class
})
public class ErrorType {

}
