/*
 * Binds the named complex type AddressPL, a street address whose country is limited to the
 * CountryPL enum. JAXB uses the fields directly and writes them in propOrder sequence. Only
 * FlatNumber is optional.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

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
    @XmlElement(name = "Street", required = true)
    protected String street;
    @XmlElement(name = "HouseNumber", required = true)
    protected String houseNumber;
    @XmlElement(name = "FlatNumber")
    protected String flatNumber;
    @XmlElement(name = "City", required = true)
    protected String city;
    // The enum is written as its constant name, so the only value this field can carry is PL.
    // Country text in the input other than PL cannot be mapped to a constant.
    @XmlElement(name = "Country", required = true)
    @XmlSchemaType(name = "string")
    protected CountryPL country;
    // PostalCode is a plain String with no format check here. Whatever the caller sets is written
    // unchanged.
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
    public CountryPL getCountry() {
        return country;
    }
    public void setCountry(CountryPL value) {
        this.country = value;
    }
    public String getPostalCode() {
        return postalCode;
    }
    public void setPostalCode(String value) {
        this.postalCode = value;
    }
}
