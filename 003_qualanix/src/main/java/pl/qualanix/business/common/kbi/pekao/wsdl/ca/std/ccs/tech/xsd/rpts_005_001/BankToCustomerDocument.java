package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BankToCustomerDocument complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BankToCustomerDocument">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}MessageIdentification"/>
 *         &lt;element name="RptDtls" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}DocumentDetails" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="OprlErr" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}OperationalError" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BankToCustomerDocument", propOrder = { "msgId", "rptDtls", "oprlErr" })
public class BankToCustomerDocument {

    // FIELD access makes JAXB read and write these fields directly, so the getters and setters are
    // bypassed during marshalling and unmarshalling. JAXB does not enforce required unless a
    // schema is set for validation, so msgId can still be null after unmarshalling.
    @XmlElement(name = "MsgId", required = true)
    protected MessageIdentification msgId;
    // This stays null until getRptDtls is called or the unmarshaller fills it. A null list and an
    // empty list both produce no RptDtls elements.
    @XmlElement(name = "RptDtls")
    protected List<DocumentDetails> rptDtls;
    @XmlElement(name = "OprlErr")
    protected OperationalError oprlErr;

    /**
     * Gets the value of the msgId property.
     * 
     * @return possible object is {@link MessageIdentification }
     * 
     */
    public MessageIdentification getMsgId() {
        return msgId;
    }

    /**
     * Sets the value of the msgId property.
     * 
     * @param value
     *            allowed object is {@link MessageIdentification }
     * 
     */
    public void setMsgId(MessageIdentification value) {
        this.msgId = value;
    }

    /**
     * Gets the value of the rptDtls property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the rptDtls property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRptDtls().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DocumentDetails }
     * 
     * 
     */
    public List<DocumentDetails> getRptDtls() {
	// Lazy creation means this getter never returns null. The returned list is the live field, so
	// callers add items to it instead of calling a setter.
	if (rptDtls == null) {
	    rptDtls = new ArrayList<DocumentDetails>();
	}
	return this.rptDtls;
    }

    /**
     * Gets the value of the oprlErr property.
     * 
     * @return possible object is {@link OperationalError }
     * 
     */
    public OperationalError getOprlErr() {
        return oprlErr;
    }

    /**
     * Sets the value of the oprlErr property.
     * 
     * @param value
     *            allowed object is {@link OperationalError }
     * 
     */
    public void setOprlErr(OperationalError value) {
        this.oprlErr = value;
    }

}
