package pl.gov.mf.sent._2017._01._18.sent_410;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.NewChangedKeys;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredInfo;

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
 *         &lt;element name="RegisteredSentInfo" type="{http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd}RegisteredInfo"/&gt;
 *         &lt;element name="NewChangedKeys" type="{http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd}NewChangedKeys"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "registeredSentInfo",
        "newChangedKeys" })
@XmlRootElement(name = "SENT_410")
public class SENT410 {

    // All three elements are required by the schema, but JAXB does not enforce this by itself.
    // Unset fields are omitted when marshalling and stay null after unmarshalling input that lacks
    // them.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // propOrder lists Java field names, so it must say registeredSentInfo. Neither the XML name
    // RegisteredSentInfo nor the type RegisteredInfo would match.
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "NewChangedKeys", required = true)
    protected NewChangedKeys newChangedKeys;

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
     * Gets the value of the registeredSentInfo property.
     * 
     * @return possible object is {@link RegisteredInfo }
     * 
     */
    public RegisteredInfo getRegisteredSentInfo() {
        return registeredSentInfo;
    }

    /**
     * Sets the value of the registeredSentInfo property.
     * 
     * @param value
     *            allowed object is {@link RegisteredInfo }
     * 
     */
    public void setRegisteredSentInfo(RegisteredInfo value) {
        this.registeredSentInfo = value;
    }

    /**
     * Gets the value of the newChangedKeys property.
     * 
     * @return possible object is {@link NewChangedKeys }
     * 
     */
    public NewChangedKeys getNewChangedKeys() {
        return newChangedKeys;
    }

    /**
     * Sets the value of the newChangedKeys property.
     * 
     * @param value
     *            allowed object is {@link NewChangedKeys }
     * 
     */
    public void setNewChangedKeys(NewChangedKeys value) {
        this.newChangedKeys = value;
    }

}
