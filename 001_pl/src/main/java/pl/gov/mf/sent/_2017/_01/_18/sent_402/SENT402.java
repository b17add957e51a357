package pl.gov.mf.sent._2017._01._18.sent_402;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="SentNumber" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="TruckNumber" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "truckNumber" })
@XmlRootElement(name = "SENT_402")
public class SENT402 {

    // Field access means JAXB reads and writes these fields directly, not through the getters and
    // setters. Output element order comes from propOrder, so reordering the fields does not change
    // the XML.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // required = true is not checked on marshal unless a schema is set on the marshaller. A null
    // value here is left out of the output.
    @XmlElement(name = "TruckNumber", required = true)
    protected String truckNumber;

    /**
     * Gets the value of the sentNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSentNumber() {
        return sentNumber;
    }

    /**
     * Sets the value of the sentNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

    /**
     * Gets the value of the truckNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTruckNumber() {
        return truckNumber;
    }

    /**
     * Sets the value of the truckNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTruckNumber(String value) {
        this.truckNumber = value;
    }

}
