package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for GrpHeader complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GrpHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MsgId" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}MessageId"/>
 *         &lt;element name="CreDtTm" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="InitgPty" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}PartyIdentification32" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GrpHeader", propOrder = { "msgId", "creDtTm", "initgPty" })
public class GrpHeader {

    // msgId and creDtTm are required and initgPty is optional. Only schema validation rejects a
    // header that lacks the required ones.
    @XmlElement(name = "MsgId", required = true)
    protected MessageId msgId;
    // This is bound as xs:dateTime. The calendar is mutable and is stored and returned by
    // reference, so a caller changing it changes this header. A time zone is written only if one
    // is set on the calendar.
    @XmlElement(name = "CreDtTm", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creDtTm;
    // This is null when InitgPty is absent, so callers must check it before reading.
    @XmlElement(name = "InitgPty")
    protected PartyIdentification32 initgPty;

    /**
     * Gets the value of the msgId property.
     * 
     * @return possible object is {@link MessageId }
     * 
     */
    public MessageId getMsgId() {
	return msgId;
    }

    /**
     * Sets the value of the msgId property.
     * 
     * @param value
     *            allowed object is {@link MessageId }
     * 
     */
    public void setMsgId(MessageId value) {
	this.msgId = value;
    }

    /**
     * Gets the value of the creDtTm property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getCreDtTm() {
	return creDtTm;
    }

    /**
     * Sets the value of the creDtTm property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setCreDtTm(XMLGregorianCalendar value) {
	this.creDtTm = value;
    }

    /**
     * Gets the value of the initgPty property.
     * 
     * @return possible object is {@link PartyIdentification32 }
     * 
     */
    public PartyIdentification32 getInitgPty() {
	return initgPty;
    }

    /**
     * Sets the value of the initgPty property.
     * 
     * @param value
     *            allowed object is {@link PartyIdentification32 }
     * 
     */
    public void setInitgPty(PartyIdentification32 value) {
	this.initgPty = value;
    }

}
