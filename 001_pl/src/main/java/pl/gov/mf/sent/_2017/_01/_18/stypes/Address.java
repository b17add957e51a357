/*
 * Holds one general address as six string elements. JAXB reads and writes them directly through
 * the fields, in the order that propOrder fixes and the schema requires. The accessors only get
 * and set; they do not trim, check length or validate the country code.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Address complex type.
 * 
 * <p>The general address, laid out like AddressPL, but Country is a free country code string
 * (ISO alpha-2) rather than the single CountryPL constant. Only FlatNumber is optional.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = {
    "street",
    "houseNumber",
    "flatNumber",
    "city",
    "country",
    "postalCode"
})
public class Address {

    // The required flags describe the schema; on marshal a null field is simply omitted, not
    // reported.
    @XmlElement(name = "Street", required = true)
    protected String street;
    @XmlElement(name = "HouseNumber", required = true)
    protected String houseNumber;
    @XmlElement(name = "FlatNumber")
    protected String flatNumber;
    @XmlElement(name = "City", required = true)
    protected String city;
    // Any string is accepted here; nothing checks that it is a real alpha-2 code.
    @XmlElement(name = "Country", required = true)
    protected String country;
    @XmlElement(name = "PostalCode", required = true)
    protected String postalCode;

    public String getStreet() {
        return street;
    }

    public void setStreet(String value) {
        this.street = value;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String value) {
        this.houseNumber = value;
    }

    // Null when the address has no flat number.
    public String getFlatNumber() {
        return flatNumber;
    }

    public void setFlatNumber(String value) {
        this.flatNumber = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String value) {
        this.postalCode = value;
    }

}
