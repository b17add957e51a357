package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetAccountV04 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetAccountV04">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{urn:swift:xsd:camt.003.001.04}MessageIdentification"/>
 *         &lt;element name="ReqTp" type="{urn:swift:xsd:camt.003.001.04}RequestType1Choice" minOccurs="0"/>
 *         &lt;element name="AcctQryDef" type="{urn:swift:xsd:camt.003.001.04}AccountQueryDefinition4" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAccountV04", propOrder = {
    "msgId",
    "reqTp",
    "acctQryDef"
})
public class GetAccountV04 {

    // MsgId is the only mandatory child. It starts null and must be set before marshalling.
    // propOrder writes MsgId, ReqTp, AcctQryDef in that order.
    @XmlElement(name = "MsgId", required = true)
    protected MessageIdentification msgId;
    // Optional. A null value omits ReqTp.
    @XmlElement(name = "ReqTp")
    protected RequestType1Choice reqTp;
    // Optional. A null value omits AcctQryDef.
    @XmlElement(name = "AcctQryDef")
    protected AccountQueryDefinition4 acctQryDef;

    /**
     * Gets the value of the msgId property.
     * 
     * @return
     *     possible object is
     *     {@link MessageIdentification }
     *     
     */
    public MessageIdentification getMsgId() {
        // Null until set or filled by unmarshalling.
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
        // Null is accepted here but produces a message without MsgId, which the schema does not
        // allow.
        this.msgId = value;
    }

    /**
     * Gets the value of the reqTp property.
     * 
     * @return
     *     possible object is
     *     {@link RequestType1Choice }
     *     
     */
    public RequestType1Choice getReqTp() {
        return reqTp;
    }

    /**
     * Sets the value of the reqTp property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestType1Choice }
     *     
     */
    public void setReqTp(RequestType1Choice value) {
        this.reqTp = value;
    }

    /**
     * Gets the value of the acctQryDef property.
     * 
     * @return
     *     possible object is
     *     {@link AccountQueryDefinition4 }
     *     
     */
    public AccountQueryDefinition4 getAcctQryDef() {
        return acctQryDef;
    }

    /**
     * Sets the value of the acctQryDef property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountQueryDefinition4 }
     *     
     */
    public void setAcctQryDef(AccountQueryDefinition4 value) {
        this.acctQryDef = value;
    }

}
