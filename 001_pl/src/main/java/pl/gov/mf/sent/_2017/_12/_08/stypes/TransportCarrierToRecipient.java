package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportCarrierToRecipient complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportCarrierToRecipient", propOrder = {
    "startTransportDate",
    "endTransportDate",
    "entranceToPoland"
})
public class TransportCarrierToRecipient {

    // All three elements are required. This type holds no place fields, only the two dates and the
    // entry into Poland.
    @XmlElement(name = "StartTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    // Written as xs:date, with no time of day. Its order relative to the start date is not checked
    // here.
    @XmlElement(name = "EndTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // Required. There is no ExitFromPoland counterpart in this type.
    @XmlElement(name = "EntranceToPoland", required = true)
    protected EntranceToPoland entranceToPoland;

    /**
     * Gets the value of the startTransportDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartTransportDate() {
        return startTransportDate;
    }

    /**
     * Sets the value of the startTransportDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartTransportDate(XMLGregorianCalendar value) {
        this.startTransportDate = value;
    }

    /**
     * Gets the value of the endTransportDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndTransportDate() {
        return endTransportDate;
    }

    /**
     * Sets the value of the endTransportDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndTransportDate(XMLGregorianCalendar value) {
        this.endTransportDate = value;
    }

    /**
     * Gets the value of the entranceToPoland property.
     * 
     * @return
     *     possible object is
     *     {@link EntranceToPoland }
     *     
     */
    public EntranceToPoland getEntranceToPoland() {
        return entranceToPoland;
    }

    /**
     * Sets the value of the entranceToPoland property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntranceToPoland }
     *     
     */
    public void setEntranceToPoland(EntranceToPoland value) {
        this.entranceToPoland = value;
    }

}
