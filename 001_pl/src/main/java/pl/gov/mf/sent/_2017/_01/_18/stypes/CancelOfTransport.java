package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CancelOfTransport complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelOfTransport", propOrder = {
    "cancelComments"
})
public class CancelOfTransport {

    // CancelComments is the only element of this type and is marked required. Nothing in this
    // class rejects a null, which is simply left out when marshalling.
    @XmlElement(name = "CancelComments", required = true)
    protected String cancelComments;

    /**
     * Gets the value of the cancelComments property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCancelComments() {
        return cancelComments;
    }

    /**
     * Sets the value of the cancelComments property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCancelComments(String value) {
        this.cancelComments = value;
    }

}
