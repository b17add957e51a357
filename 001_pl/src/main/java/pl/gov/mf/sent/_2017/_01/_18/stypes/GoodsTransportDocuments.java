package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GoodsTransportDocuments complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoodsTransportDocuments", propOrder = {
    "typeOfTransportDocument",
    "numberOfTransportDocument"
})
public class GoodsTransportDocuments {

    // Both elements are marked required, and propOrder writes the type before the number. Neither
    // value is checked or normalised in this class.
    @XmlElement(name = "TypeOfTransportDocument", required = true)
    protected String typeOfTransportDocument;
    // A null number is omitted on marshalling, since required is enforced only by schema
    // validation.
    @XmlElement(name = "NumberOfTransportDocument", required = true)
    protected String numberOfTransportDocument;

    /**
     * Gets the value of the typeOfTransportDocument property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeOfTransportDocument() {
        return typeOfTransportDocument;
    }

    /**
     * Sets the value of the typeOfTransportDocument property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeOfTransportDocument(String value) {
        this.typeOfTransportDocument = value;
    }

    /**
     * Gets the value of the numberOfTransportDocument property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberOfTransportDocument() {
        return numberOfTransportDocument;
    }

    /**
     * Sets the value of the numberOfTransportDocument property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumberOfTransportDocument(String value) {
        this.numberOfTransportDocument = value;
    }

}
