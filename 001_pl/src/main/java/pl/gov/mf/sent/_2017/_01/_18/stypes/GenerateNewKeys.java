package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GenerateNewKeys complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenerateNewKeys", propOrder = {
    "newSenderKey",
    "newRecipientKey",
    "newCarrierKey"
})
public class GenerateNewKeys {

    // A boxed Boolean has three states. Null leaves the element out, while TRUE and FALSE are
    // written explicitly. Callers must null-check before unboxing, or a NullPointerException
    // follows.
    @XmlElement(name = "NewSenderKey")
    protected Boolean newSenderKey;
    @XmlElement(name = "NewRecipientKey")
    protected Boolean newRecipientKey;
    @XmlElement(name = "NewCarrierKey")
    protected Boolean newCarrierKey;

    /**
     * Gets the value of the newSenderKey property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNewSenderKey() {
        // JavaBeans introspection recognises the is- prefix only for primitive boolean, so tools
        // relying on it may not see these getters. XML binding is unaffected because it uses the
        // fields.
        return newSenderKey;
    }

    /**
     * Sets the value of the newSenderKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNewSenderKey(Boolean value) {
        this.newSenderKey = value;
    }

    /**
     * Gets the value of the newRecipientKey property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNewRecipientKey() {
        return newRecipientKey;
    }

    /**
     * Sets the value of the newRecipientKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNewRecipientKey(Boolean value) {
        this.newRecipientKey = value;
    }

    /**
     * Gets the value of the newCarrierKey property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNewCarrierKey() {
        return newCarrierKey;
    }

    /**
     * Sets the value of the newCarrierKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNewCarrierKey(Boolean value) {
        this.newCarrierKey = value;
    }

}
