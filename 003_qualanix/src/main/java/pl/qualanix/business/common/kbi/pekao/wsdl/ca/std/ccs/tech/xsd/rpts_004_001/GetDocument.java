package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetDocument complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetDocument">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}MessageIdentification"/>
 *         &lt;element name="RptQryDef" type="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}DocumentQueryDefinition"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDocument", propOrder = {
    "msgId",
    "rptQryDef"
})
public class GetDocument {

    // This uses the same MsgId element name as PrepareReport, but MessageIdentification here is
    // this package's own class, bound to the rpts.004 namespace rather than the rpts.003 one.
    @XmlElement(name = "MsgId", required = true)
    protected MessageIdentification msgId;
    // The order MsgId then RptQryDef comes from propOrder and must match the schema sequence. Both
    // are required, yet both start as null.
    @XmlElement(name = "RptQryDef", required = true)
    protected DocumentQueryDefinition rptQryDef;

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
     * Gets the value of the rptQryDef property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentQueryDefinition }
     *     
     */
    public DocumentQueryDefinition getRptQryDef() {
        // Returns the held reference, so edits through it change this request.
        return rptQryDef;
    }

    /**
     * Sets the value of the rptQryDef property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentQueryDefinition }
     *     
     */
    public void setRptQryDef(DocumentQueryDefinition value) {
        this.rptQryDef = value;
    }

}
