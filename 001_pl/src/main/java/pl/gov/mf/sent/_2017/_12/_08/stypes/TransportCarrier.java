package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportCarrier complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportCarrier", propOrder = {
    "startTransportDate",
    "endTransportDate",
    "entranceToPoland",
    "exitFromPoland"
})
public class TransportCarrier {

    // All four elements are required, in the order start, end, entrance, exit. This type alone
    // requires both crossings, entry and exit, of Poland.
    @XmlElement(name = "StartTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    // Written as xs:date. Its order relative to the start date is not checked here.
    @XmlElement(name = "EndTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // Required. Unlike TransportCarrierToRecipient, this type also requires an exit.
    @XmlElement(name = "EntranceToPoland", required = true)
    protected EntranceToPoland entranceToPoland;
    // Required. A null value is still accepted by the setter, and the element is omitted on
    // marshal.
    @XmlElement(name = "ExitFromPoland", required = true)
    protected ExitFromPoland exitFromPoland;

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

    /**
     * Gets the value of the exitFromPoland property.
     * 
     * @return
     *     possible object is
     *     {@link ExitFromPoland }
     *     
     */
    public ExitFromPoland getExitFromPoland() {
        return exitFromPoland;
    }

    /**
     * Sets the value of the exitFromPoland property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExitFromPoland }
     *     
     */
    public void setExitFromPoland(ExitFromPoland value) {
        this.exitFromPoland = value;
    }

}
