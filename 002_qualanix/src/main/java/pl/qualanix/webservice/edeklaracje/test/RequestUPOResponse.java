/*
 * Maps the requestUPOResponse element to an object. JAXB reads and writes the three fields
 * directly, in the order upo, status, statusOpis, and the getters and setters only pass values
 * through. upo is kept as plain text, and nothing here parses it into a receipt object.
 */
package pl.qualanix.webservice.edeklaracje.test;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.lib.OpenClass;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="upo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="statusOpis" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "upo",
    "status",
    "statusOpis"
})
@XmlRootElement(name = "requestUPOResponse")
public class RequestUPOResponse implements OpenClass {

    // Optional in the schema, so this stays null when the response omits it.
    protected String upo;
    // A primitive int cannot be null, so an absent status reads as 0, the same as a status of 0
    // that was sent.
    protected int status;
    // Required by the schema. Its name matches the statusOpis holder of GateServicePortType.
    @XmlElement(required = true)
    protected String statusOpis;

    /**
     * Gets the value of the upo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUpo() {
        return upo;
    }

    /**
     * Sets the value of the upo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpo(String value) {
        // Setters let an instance be filled and marshalled as well as read.
        this.upo = value;
    }

    /**
     * Gets the value of the status property.
     * 
     */
    public int getStatus() {
        // Returns 0 when no status was set or received.
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     */
    public void setStatus(int value) {
        // Any int is accepted, and no range is checked.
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
        // The schema marks this element required, but unmarshalling does not check that by
        // default, so null is still possible here.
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
