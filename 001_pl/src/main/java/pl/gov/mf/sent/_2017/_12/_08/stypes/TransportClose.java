package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportClose complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportClose", propOrder = {
    "compliance",
    "deliveredAmountOfGoods",
    "closeTransportDate"
})
public class TransportClose {

    // Compliance and the close date are required, and the delivered amount is optional. The output
    // order is compliance, then amount, then date.
    @XmlElement(name = "Compliance", required = true)
    protected Compliance compliance;
    // BigDecimal keeps the value as written, scale included, so 10.50 stays distinct from 10.5. No
    // sign or range check is made here, and null omits the element.
    @XmlElement(name = "DeliveredAmountOfGoods")
    protected BigDecimal deliveredAmountOfGoods;
    // Required, and written in xs:date form, so only the date and any timezone are emitted.
    @XmlElement(name = "CloseTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar closeTransportDate;

    /**
     * Gets the value of the compliance property.
     * 
     * @return
     *     possible object is
     *     {@link Compliance }
     *     
     */
    public Compliance getCompliance() {
        return compliance;
    }

    /**
     * Sets the value of the compliance property.
     * 
     * @param value
     *     allowed object is
     *     {@link Compliance }
     *     
     */
    public void setCompliance(Compliance value) {
        this.compliance = value;
    }

    /**
     * Gets the value of the deliveredAmountOfGoods property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDeliveredAmountOfGoods() {
        return deliveredAmountOfGoods;
    }

    /**
     * Sets the value of the deliveredAmountOfGoods property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDeliveredAmountOfGoods(BigDecimal value) {
        this.deliveredAmountOfGoods = value;
    }

    /**
     * Gets the value of the closeTransportDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCloseTransportDate() {
        return closeTransportDate;
    }

    /**
     * Sets the value of the closeTransportDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCloseTransportDate(XMLGregorianCalendar value) {
        this.closeTransportDate = value;
    }

}
