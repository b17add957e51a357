package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetAccountReport complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetAccountReport">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}MessageIdentyfication"/>
 *         &lt;element name="AcctRptQryDef" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}AccountReportQueryDefinition"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAccountReport", propOrder = {
    "msgId",
    "acctRptQryDef"
})
public class GetAccountReport {

    // propOrder writes MsgId before AcctRptQryDef. Swapping the entries changes the element order,
    // which the schema sequence does not allow.
    @XmlElement(name = "MsgId", required = true)
    protected MessageIdentyfication msgId;
    // Both children are required by the schema, but nothing in this class checks them; a null one
    // is simply omitted when marshalling.
    @XmlElement(name = "AcctRptQryDef", required = true)
    protected AccountReportQueryDefinition acctRptQryDef;

    /**
     * Gets the value of the msgId property.
     * 
     * @return
     *     possible object is
     *     {@link MessageIdentyfication }
     *     
     */
    public MessageIdentyfication getMsgId() {
        return msgId;
    }

    /**
     * Sets the value of the msgId property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessageIdentyfication }
     *     
     */
    public void setMsgId(MessageIdentyfication value) {
        this.msgId = value;
    }

    /**
     * Gets the value of the acctRptQryDef property.
     * 
     * @return
     *     possible object is
     *     {@link AccountReportQueryDefinition }
     *     
     */
    public AccountReportQueryDefinition getAcctRptQryDef() {
        // Null until set; instances from new or from the factory start empty.
        return acctRptQryDef;
    }

    /**
     * Sets the value of the acctRptQryDef property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountReportQueryDefinition }
     *     
     */
    public void setAcctRptQryDef(AccountReportQueryDefinition value) {
        this.acctRptQryDef = value;
    }

}
