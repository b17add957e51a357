package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportSender complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportSender">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PlannedStartCarriageDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="PlaceOfLoading" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}GeoAddressPL"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportSender", propOrder = {
    "plannedStartCarriageDate",
    "placeOfLoading"
})
public class TransportSender {

    // Both elements are mandatory in the schema. The required flag only shapes generated schemas.
    // Without a schema attached, an unmarshaller accepts a document that lacks them and leaves the
    // field null. Marshalling a null here drops the element, which produces a document that fails
    // the schema.
    @XmlElement(name = "PlannedStartCarriageDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar plannedStartCarriageDate;
    // This element is mandatory, unlike PlaceOfLoading in TransportRecipientFromSender.
    @XmlElement(name = "PlaceOfLoading", required = true)
    protected GeoAddressPL placeOfLoading;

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
        // The setter accepts null even though the element is required, so callers must set both
        // fields before marshalling.
        this.plannedStartCarriageDate = value;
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

}
