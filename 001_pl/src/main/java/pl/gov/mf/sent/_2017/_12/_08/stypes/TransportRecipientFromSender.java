package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportRecipientFromSender complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportRecipientFromSender">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PlannedStartCarriageDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="StartTransportDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="EndTransportDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="PlaceOfLoading" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}GeoAddressPL" minOccurs="0"/>
 *         &lt;element name="PlaceOfDelivery" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}GeoAddressPL" minOccurs="0"/>
 *         &lt;element name="ExitFromPoland" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}ExitFromPoland" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportRecipientFromSender", propOrder = {
    "plannedStartCarriageDate",
    "startTransportDate",
    "endTransportDate",
    "placeOfLoading",
    "placeOfDelivery",
    "exitFromPoland"
})
public class TransportRecipientFromSender {

    // Every element in this type is optional. Any of these fields may be null after unmarshalling,
    // and a null field is left out when marshalling. FIELD access means JAXB reads and writes the
    // fields directly, so the setters are not called during unmarshalling. Elements are written in
    // the propOrder sequence, which must match the schema sequence.
    @XmlElement(name = "PlannedStartCarriageDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar plannedStartCarriageDate;
    // The start and end dates are independent optional values. Nothing here checks that the end
    // date falls on or after the start date, or that either date follows the planned carriage
    // date.
    @XmlElement(name = "StartTransportDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    // This is written as an xs:date value. Setting only one of the two transport dates is accepted
    // by this class.
    @XmlElement(name = "EndTransportDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // Loading and delivery places share the GeoAddressPL type, so the same object could be
    // assigned to both. The setters store the reference they are given, not a copy.
    @XmlElement(name = "PlaceOfLoading")
    protected GeoAddressPL placeOfLoading;
    @XmlElement(name = "PlaceOfDelivery")
    protected GeoAddressPL placeOfDelivery;
    // The field type is the ExitFromPoland class of this package, which has the same name as the
    // element it maps.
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
        // Passing null clears the date, and the element is then omitted on the next marshal.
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
