package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.BusinessErrorType;

/**
 * <p>Java class for BusinessErrorFault complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessErrorFault", propOrder = {
    "error"
})
@XmlRootElement(name = "businessErrorFault")
public class BusinessErrorFault {

    // No namespace is given here, so the error element is qualified with the package namespace
    // from package-info. The document and result elements use the WsChannel namespace instead.
    @XmlElement(required = true)
    protected BusinessErrorType error;

    /**
     * Gets the value of the error property.
     * 
     * @return
     *     possible object is
     *     {@link BusinessErrorType }
     *     
     */
    public BusinessErrorType getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value
     *     allowed object is
     *     {@link BusinessErrorType }
     *     
     */
    public void setError(BusinessErrorType value) {
        this.error = value;
    }

}
