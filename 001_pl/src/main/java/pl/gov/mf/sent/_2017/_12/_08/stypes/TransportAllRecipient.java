package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportAllRecipient complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportAllRecipient", propOrder = {
    "startTransportDate",
    "endTransportDate",
    "placeOfDelivery",
    "entranceToPoland"
})
public class TransportAllRecipient {

    // All four elements are required and are written in propOrder sequence. The setters still
    // accept null, and nothing here checks that a value is set before marshalling.
    @XmlElement(name = "StartTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    // Written as xs:date. Its order relative to the start date is not checked in this class.
    @XmlElement(name = "EndTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // Required here, whereas TransportAll and TransportAllSender leave the delivery place
    // optional.
    @XmlElement(name = "PlaceOfDelivery", required = true)
    protected GeoAddressPL placeOfDelivery;
    // The recipient form carries only the entry into Poland and has no ExitFromPoland field.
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
     * Gets the value of the placeOfDelivery property.
     * 
     * @return
     *     possible object is
     *     {@link GeoAddressPL }
     *     
     */
    public GeoAddressPL getPlaceOfDelivery() {
        return placeOfDelivery;
    }

    /**
     * Sets the value of the placeOfDelivery property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeoAddressPL }
     *     
     */
    public void setPlaceOfDelivery(GeoAddressPL value) {
        this.placeOfDelivery = value;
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
