package pl.gov.mf.sent._2017._01._18.sent_412;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._01._18.stypes.Trader;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="SentNumber" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="SentCrationDate" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *         &lt;element name="SentStatus" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="Carrier" type="{http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd}Trader"/&gt;
 *         &lt;element name="GoodsName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "sentCrationDate",
        "sentStatus", "carrier", "goodsName" })
@XmlRootElement(name = "SENT_412")
public class SENT412 {

    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // The element name SentCrationDate must match the schema spelling exactly, or the field stops
    // binding. @XmlSchemaType marks it as xs:date, so only the date part is written, whatever
    // time fields the calendar holds.
    @XmlElement(name = "SentCrationDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar sentCrationDate;
    // SentStatus is a plain string, and no set of allowed values is checked here.
    @XmlElement(name = "SentStatus", required = true)
    protected String sentStatus;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    // Every element of SENT_412 is required, yet any left null is dropped on marshal rather than
    // raising an error.
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;

    /**
     * Gets the value of the sentNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSentNumber() {
        return sentNumber;
    }

    /**
     * Sets the value of the sentNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

    /**
     * Gets the value of the sentCrationDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getSentCrationDate() {
        return sentCrationDate;
    }

    /**
     * Sets the value of the sentCrationDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setSentCrationDate(XMLGregorianCalendar value) {
        this.sentCrationDate = value;
    }

    /**
     * Gets the value of the sentStatus property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSentStatus() {
        return sentStatus;
    }

    /**
     * Sets the value of the sentStatus property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSentStatus(String value) {
        this.sentStatus = value;
    }

    /**
     * Gets the value of the carrier property.
     * 
     * @return possible object is {@link Trader }
     * 
     */
    public Trader getCarrier() {
        return carrier;
    }

    /**
     * Sets the value of the carrier property.
     * 
     * @param value
     *            allowed object is {@link Trader }
     * 
     */
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    /**
     * Gets the value of the goodsName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Sets the value of the goodsName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setGoodsName(String value) {
        this.goodsName = value;
    }

}
