package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Set of data characteristics shared by all individual transfers included in the message.
 *
 * <p>Java class for GrpHeader complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="GrpHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}MessageId"/>
 *         &lt;element name="CreDtTm" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="ExpInf" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}ExpInfo" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GrpHeader",
         propOrder = {
             "msgId",
             "creDtTm",
             "expInf"
         })
public class GrpHeader {

    /**
     * Unambiguous reference assigned by the instructing party to unambiguously identify the message.
     */
    @XmlElement(name = "MsgId", required = true)
    protected MessageId msgId;
    /**
     * Date and time at which the message was created.
     */
    @XmlElement(name = "CreDtTm", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creDtTm;
    /**
     * Information about the export of the package.
     */
    @XmlElement(name = "ExpInf")
    protected ExpInfo expInf;

    /**
     * Gets the value of the msgId property.
     *
     * @return
     * possible object is
     * {@link MessageId }
     *
     */
    public MessageId getMsgId() {
        // Returns the stored MessageId itself, so changes made through it alter this header.
        return msgId;
    }

    /**
     * Sets the value of the msgId property.
     *
     * @param value
     * allowed object is
     * {@link MessageId }
     *
     */
    public void setMsgId(MessageId value) {
        // A null value omits the required MsgId element.
        this.msgId = value;
    }

    /**
     * Gets the value of the creDtTm property.
     *
     * @return
     * possible object is
     * {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getCreDtTm() {
        // The mutable calendar is returned without a copy.
        return creDtTm;
    }

    /**
     * Sets the value of the creDtTm property.
     *
     * @param value
     * allowed object is
     * {@link XMLGregorianCalendar }
     *
     */
    public void setCreDtTm(XMLGregorianCalendar value) {
        // The value is written as xs:dateTime. Undefined fields such as the timezone are left out
        // of the text, and null omits the required element.
        this.creDtTm = value;
    }

    /**
     * Gets the value of the expInf property.
     *
     * @return
     * possible object is
     * {@link ExpInfo }
     *
     */
    public ExpInfo getExpInf() {
        // May be null, because ExpInf is optional in this header.
        return expInf;
    }

    /**
     * Sets the value of the expInf property.
     *
     * @param value
     * allowed object is
     * {@link ExpInfo }
     *
     */
    public void setExpInf(ExpInfo value) {
        // Null is valid here: the optional ExpInf element is simply left out.
        this.expInf = value;
    }

}
