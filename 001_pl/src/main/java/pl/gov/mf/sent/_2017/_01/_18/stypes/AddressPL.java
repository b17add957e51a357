package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AddressPL complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressPL", propOrder = {
    "street",
    "houseNumber",
    "flatNumber",
    "city",
    "country",
    "postalCode"
})
public class AddressPL {

    // Binding uses fields (FIELD access), so the getters and setters play no part in the XML.
    // propOrder fixes the element order as Street, HouseNumber, FlatNumber, City, Country,
    // PostalCode. Reordering these declarations changes nothing in the output, but editing
    // propOrder does.
    @XmlElement(name = "Street", required = true)
    protected String street;
    // required = true only marks the element as mandatory in the schema. A null here is still
    // silently left out when marshalling unless the marshaller validates against a schema.
    @XmlElement(name = "HouseNumber", required = true)
    protected String houseNumber;
    // FlatNumber is the only optional element of this type; when null it is omitted from the XML.
    @XmlElement(name = "FlatNumber")
    protected String flatNumber;
    @XmlElement(name = "City", required = true)
    protected String city;
    // Country can only ever hold PL, the single CountryPL constant.
    @XmlElement(name = "Country", required = true)
    protected CountryPL country;
    @XmlElement(name = "PostalCode", required = true)
    protected String postalCode;

    /**
     * Gets the value of the street property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the value of the street property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreet(String value) {
        this.street = value;
    }

    /**
     * Gets the value of the houseNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHouseNumber() {
        return houseNumber;
    }

    /**
     * Sets the value of the houseNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHouseNumber(String value) {
        this.houseNumber = value;
    }

    /**
     * Gets the value of the flatNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFlatNumber() {
        return flatNumber;
    }

    /**
     * Sets the value of the flatNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFlatNumber(String value) {
        this.flatNumber = value;
    }

    /**
     * Gets the value of the city property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets the value of the city property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCity(String value) {
        this.city = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return
     *     possible object is
     *     {@link CountryPL }
     *     
     */
    public CountryPL getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value
     *     allowed object is
     *     {@link CountryPL }
     *     
     */
    public void setCountry(CountryPL value) {
        this.country = value;
    }

    /**
     * Gets the value of the postalCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets the value of the postalCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPostalCode(String value) {
        this.postalCode = value;
    }

}
