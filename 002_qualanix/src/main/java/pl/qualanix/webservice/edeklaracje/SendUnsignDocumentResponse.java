package pl.qualanix.webservice.edeklaracje;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.lib.OpenClass;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "refId",
    "status",
    "statusOpis"
})
@XmlRootElement(name = "sendUnsignDocumentResponse")
public class SendUnsignDocumentResponse implements OpenClass {

    // Field names must match the propOrder entries above, which fix the XML sequence refId,
    // status, statusOpis. Renaming one without the other makes JAXB reject the class.
    protected String refId;
    // Primitive int, so a reply without a status element reads back as 0, never null.
    protected int status;
    // Required only in the schema mapping; nothing here stops statusOpis from being null.
    @XmlElement(required = true)
    protected String statusOpis;

    /**
     * Gets the value of the refId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRefId() {
        return refId;
    }

    /**
     * Sets the value of the refId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRefId(String value) {
        this.refId = value;
    }

    /**
     * Gets the value of the status property.
     * 
     */
    public int getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     */
    public void setStatus(int value) {
        this.status = value;
    }

    /**
     * Gets the value of the statusOpis property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatusOpis() {
        return statusOpis;
    }

    /**
     * Sets the value of the statusOpis property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatusOpis(String value) {
        this.statusOpis = value;
    }

}
