package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetDocumentList complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="GetDocumentList"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}MessageIdentification"/&gt;
 *         &lt;element name="RptLstQryDef" type="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}DocumentListQueryDefinition"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDocumentList", propOrder = {
        "msgId",
        "rptLstQryDef"
})
public class GetDocumentList {

    // propOrder fixes the output order, so MsgId is always written before RptLstQryDef, as in the
    // schema sequence. Reordering the fields changes nothing, but editing propOrder does. Both
    // elements are required by the schema, yet a null one is silently omitted rather than
    // rejected.
    @XmlElement(name = "MsgId", required = true)
    protected MessageIdentification msgId;
    // Holds the query itself; without it the request carries only the message identification.
    @XmlElement(name = "RptLstQryDef", required = true)
    protected DocumentListQueryDefinition rptLstQryDef;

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
        // Stores the reference as given, so later changes to the passed object appear in the
        // marshalled output.
        this.msgId = value;
    }

    /**
     * Gets the value of the rptLstQryDef property.
     *
     * @return
     *     possible object is
     *     {@link DocumentListQueryDefinition }
     *
     */
    public DocumentListQueryDefinition getRptLstQryDef() {
        return rptLstQryDef;
    }

    /**
     * Sets the value of the rptLstQryDef property.
     *
     * @param value
     *     allowed object is
     *     {@link DocumentListQueryDefinition }
     *
     */
    public void setRptLstQryDef(DocumentListQueryDefinition value) {
        this.rptLstQryDef = value;
    }

}
