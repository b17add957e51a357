package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportFromSender complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportFromSender", propOrder = {
    "plannedStartCarriageDate",
    "startTransportDate",
    "endTransportDate",
    "placeOfLoading",
    "exitFromPoland"
})
public class TransportFromSender {

    // Every element is optional here, unlike in TransportAllSender, where the dates and loading
    // place are required. This type has no delivery place.
    @XmlElement(name = "PlannedStartCarriageDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar plannedStartCarriageDate;
    // Optional. A null value leaves StartTransportDate out of the output.
    @XmlElement(name = "StartTransportDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    // Optional. No ordering against the start or planned dates is enforced here.
    @XmlElement(name = "EndTransportDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // Optional here, though the same element is required in TransportAllSender.
    @XmlElement(name = "PlaceOfLoading")
    protected GeoAddressPL placeOfLoading;
    // Optional, and this type has no EntranceToPoland field.
    @XmlElement(name = "ExitFromPoland")
    protected ExitFromPoland exitFromPoland;

    /**
     * Gets the value of the plannedStartCarriageDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getPlannedStartCarriageDate() {
        return plannedStartCarriageDate;
    }

    /**
     * Sets the value of the plannedStartCarriageDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setPlannedStartCarriageDate(XMLGregorianCalendar value) {
        this.plannedStartCarriageDate = value;
    }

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
     * Gets the value of the placeOfLoading property.
     * 
     * @return
     *     possible object is
     *     {@link GeoAddressPL }
     *     
     */
    public GeoAddressPL getPlaceOfLoading() {
        return placeOfLoading;
    }

    /**
     * Sets the value of the placeOfLoading property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeoAddressPL }
     *     
     */
    public void setPlaceOfLoading(GeoAddressPL value) {
        this.placeOfLoading = value;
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
