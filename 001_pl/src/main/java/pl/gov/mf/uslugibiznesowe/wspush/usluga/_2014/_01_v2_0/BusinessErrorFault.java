package pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.BusinessErrorType;

/**
 * Detail payload of the business error fault. The root name businessErrorFault must equal the
 * WebFault name on BusinessErrorFault_Exception.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "error"
})
@XmlRootElement(name = "businessErrorFault")
public class BusinessErrorFault {

    // No namespace is given, so the element takes this package's qualified default namespace.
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
