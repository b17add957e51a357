package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportToRecipient complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportToRecipient">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="StartTransportDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="EndTransportDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="PlaceOfDelivery" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}GeoAddressPL" minOccurs="0"/>
 *         &lt;element name="EntranceToPoland" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}EntranceToPoland" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportToRecipient", propOrder = {
    "startTransportDate",
    "endTransportDate",
    "placeOfDelivery",
    "entranceToPoland"
})
public class TransportToRecipient {

    // All four elements are optional, so a fully empty instance marshals to an element with no
    // children.
    @XmlElement(name = "StartTransportDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    @XmlElement(name = "EndTransportDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // PlaceOfDelivery and EntranceToPoland are separate optional fields. This class does not
    // enforce choosing between them or requiring either one.
    @XmlElement(name = "PlaceOfDelivery")
    protected GeoAddressPL placeOfDelivery;
    // The field type is the EntranceToPoland class of this package, which has the same name as the
    // element.
    @XmlElement(name = "EntranceToPoland")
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
        // Passing null removes the element from output. No check ties this date to the end date.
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
