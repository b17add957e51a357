package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itin_001_001;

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
 *         &lt;element name="MsgId" type="{urn:ca:std:ccs:tech:xsd:itin.001.001.02}MessageId"/>
 *         &lt;element name="CreDtTm" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="InitgPty" type="{urn:ca:std:ccs:tech:xsd:itin.001.001.02}PartyIdentification32" minOccurs="0"/>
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
             "initgPty"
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
     * The party that originated the credit transfer transaction.
     */
    @XmlElement(name = "InitgPty")
    protected PartyIdentification32 initgPty;

    /**
     * Gets the value of the msgId property.
     *
     * @return
     * possible object is
     * {@link MessageId }
     *
     */
    public MessageId getMsgId() {
        // Returns the stored MessageId itself, so changing it changes the header that goes out.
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
        // JAXB sets the field directly on unmarshal, bypassing this setter. A null value omits the
        // required MsgId element.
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
        // XMLGregorianCalendar is mutable and returned without a copy, so changing it alters this
        // header.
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
        // @XmlSchemaType dateTime writes date and time together. Fields left undefined are left
        // out of the text, so a calendar without a timezone is written with no offset. A null
        // value omits the required element.
        this.creDtTm = value;
    }

    /**
     * Gets the value of the initgPty property.
     *
     * @return
     * possible object is
     * {@link PartyIdentification32 }
     *
     */
    public PartyIdentification32 getInitgPty() {
        // May be null, because InitgPty is optional in this header.
        return initgPty;
    }

    /**
     * Sets the value of the initgPty property.
     *
     * @param value
     * allowed object is
     * {@link PartyIdentification32 }
     *
     */
    public void setInitgPty(PartyIdentification32 value) {
        // Null is valid here: the optional InitgPty element is simply left out.
        this.initgPty = value;
    }

}
