package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetStatement complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetStatement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}MessageIdentyfication"/>
 *         &lt;element name="StmtQryDef" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}StatementQueryDefinition"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetStatement", propOrder = {
    "msgId",
    "stmtQryDef"
})
public class GetStatement {

    // propOrder writes MsgId before StmtQryDef, matching the schema sequence. Both are required,
    // but a null one is left out instead of raising an error.
    @XmlElement(name = "MsgId", required = true)
    protected MessageIdentyfication msgId;
    @XmlElement(name = "StmtQryDef", required = true)
    protected StatementQueryDefinition stmtQryDef;

    /**
     * Gets the value of the msgId property.
     * 
     * @return
     *     possible object is
     *     {@link MessageIdentyfication }
     *     
     */
    public MessageIdentyfication getMsgId() {
        // Instances from new or from the factory start with both fields null. Set both before
        // marshalling, or the request lacks required elements.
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
     * Gets the value of the stmtQryDef property.
     * 
     * @return
     *     possible object is
     *     {@link StatementQueryDefinition }
     *     
     */
    public StatementQueryDefinition getStmtQryDef() {
        return stmtQryDef;
    }

    /**
     * Sets the value of the stmtQryDef property.
     * 
     * @param value
     *     allowed object is
     *     {@link StatementQueryDefinition }
     *     
     */
    public void setStmtQryDef(StatementQueryDefinition value) {
        // Stores the reference as given; later changes to the passed object show up in this
        // message.
        this.stmtQryDef = value;
    }

}
