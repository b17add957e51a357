package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.ResultType;

/**
 * <p>Java class for AcceptDocumentResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AcceptDocumentResponse", propOrder = {
    "result"
})
@XmlRootElement(name = "AcceptDocumentResponse")
public class AcceptDocumentResponse {

    // The result element belongs to the WsChannel schema namespace, not this package's namespace.
    // A response that puts it elsewhere unmarshals with a null result.
    @XmlElement(namespace = "http://www.mf.gov.pl/schematy/SISC/WsChannel/2014/01_v2_0", required = true)
    protected ResultType result;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link ResultType }
     *     
     */
    public ResultType getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultType }
     *     
     */
    public void setResult(ResultType value) {
        this.result = value;
    }

}
