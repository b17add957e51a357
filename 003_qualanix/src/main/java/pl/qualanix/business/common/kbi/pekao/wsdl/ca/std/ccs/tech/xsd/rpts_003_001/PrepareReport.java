package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrepareReport complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PrepareReport">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:rpts.003.001.02}MessageIdentification"/>
 *         &lt;element name="RptDef" type="{urn:ca:std:ccs:tech:xsd:rpts.003.001.02}ReportDefinition"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrepareReport", propOrder = {
    "msgId",
    "rptDef"
})
public class PrepareReport {

    // Fields are bound directly and written in propOrder order, MsgId before RptDef, as the schema
    // sequence requires. Renaming a field means changing propOrder as well.
    @XmlElement(name = "MsgId", required = true)
    protected MessageIdentification msgId;
    // Required by the schema, yet it starts as null and setRptDef accepts null, so callers must
    // fill it before sending.
    @XmlElement(name = "RptDef", required = true)
    protected ReportDefinition rptDef;

    /**
     * Gets the value of the msgId property.
     * 
     * @return
     *     possible object is
     *     {@link MessageIdentification }
     *     
     */
    public MessageIdentification getMsgId() {
        // Returns the held reference, so changes made through it affect this request.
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
     * Gets the value of the rptDef property.
     * 
     * @return
     *     possible object is
     *     {@link ReportDefinition }
     *     
     */
    public ReportDefinition getRptDef() {
        return rptDef;
    }

    /**
     * Sets the value of the rptDef property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportDefinition }
     *     
     */
    public void setRptDef(ReportDefinition value) {
        this.rptDef = value;
    }

}
