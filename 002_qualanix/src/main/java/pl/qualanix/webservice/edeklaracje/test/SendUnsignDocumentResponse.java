package pl.qualanix.webservice.edeklaracje.test;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
public class SendUnsignDocumentResponse {

    // propOrder fixes the reply sequence refId, status, statusOpis, and field names must stay
    // equal to those entries.
    protected String refId;
    // A missing status element unmarshals as 0, because this is a primitive int.
    protected int status;
    // Required only in the schema mapping. Unless a schema is set for unmarshalling, statusOpis
    // can still be null.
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
