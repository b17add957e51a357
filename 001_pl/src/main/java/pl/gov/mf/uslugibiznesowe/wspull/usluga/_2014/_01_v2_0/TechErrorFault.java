package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.TechErrorType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "error"
})
@XmlRootElement(name = "techErrorFault")
public class TechErrorFault {

    // No namespace is given here, so the error element is qualified with the package namespace
    // from package-info.
    @XmlElement(required = true)
    protected TechErrorType error;

    /**
     * Gets the value of the error property.
     * 
     * @return
     *     possible object is
     *     {@link TechErrorType }
     *     
     */
    public TechErrorType getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value
     *     allowed object is
     *     {@link TechErrorType }
     *     
     */
    public void setError(TechErrorType value) {
        this.error = value;
    }

}
