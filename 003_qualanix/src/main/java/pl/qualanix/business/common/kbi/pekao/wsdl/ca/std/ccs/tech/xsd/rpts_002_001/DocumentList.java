package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocumentList complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="DocumentList"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:rpts.002.001.02}MessageIdentification"/&gt;
 *         &lt;element name="LstNtry" type="{urn:ca:std:ccs:tech:xsd:rpts.002.001.02}ListEntry" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="OprlErr" type="{urn:ca:std:ccs:tech:xsd:rpts.002.001.02}OperationalError" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentList", propOrder = {
        "msgId",
        "lstNtry",
        "oprlErr"
})
public class DocumentList {

    // Response body written in this order: MsgId, then zero or more LstNtry, then an optional
    // OprlErr.
    @XmlElement(name = "MsgId", required = true)
    protected MessageIdentification msgId;
    // The repeated element maps to a list that stays null until first access or until
    // unmarshalling adds an entry.
    @XmlElement(name = "LstNtry")
    protected List<ListEntry> lstNtry;
    @XmlElement(name = "OprlErr")
    protected OperationalError oprlErr;

    /**
     * Gets the value of the msgId property.
     *
     * @return
     *     possible object is
     *     {@link MessageIdentification }
     *
     */
    public MessageIdentification getMsgId() {
        return msgId;
    }

    /**
     * Sets the value of the msgId property.
     *
     * @param value
     *     allowed object is
     *     {@link MessageIdentification }
     *
     */
    public void setMsgId(MessageIdentification value) {
        this.msgId = value;
    }

    /**
     * Gets the value of the lstNtry property.
     *
     * <p>The returned list is live, so there is not a <CODE>set</CODE> method for the lstNtry property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLstNtry().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ListEntry }
     *
     *
     */
    public List<ListEntry> getLstNtry() {
        // Created on the first call so callers never get null and can add to the result directly.
        // For the same reason there is no setter.
        if (lstNtry == null) {
            // An empty list and an absent list marshal alike, with no LstNtry element written.
            lstNtry = new ArrayList<ListEntry>();
        }
        // Returns the field itself, so changes to the list change this object.
        return this.lstNtry;
    }

    /**
     * Gets the value of the oprlErr property.
     *
     * @return
     *     possible object is
     *     {@link OperationalError }
     *
     */
    public OperationalError getOprlErr() {
        // Null when no OprlErr element was present.
        return oprlErr;
    }

    /**
     * Sets the value of the oprlErr property.
     *
     * @param value
     *     allowed object is
     *     {@link OperationalError }
     *
     */
    public void setOprlErr(OperationalError value) {
        this.oprlErr = value;
    }

}
