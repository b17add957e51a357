/*
 * Holds a street address with optional coordinates for the GeoAddressPL XML type. Street, house
 * number, city, country and postal code are required. The flat number, the three code fields,
 * latitude and longitude are optional. JAXB binds the fields directly and writes them in propOrder
 * sequence, so reordering that list changes the XML element order. The accessors only store and
 * return values and do no checks.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoAddressPL", propOrder = {
    "street",
    "houseNumber",
    "flatNumber",
    "city",
    "country",
    "postalCode",
    "codeTERC",
    "codeSIMC",
    "codeULIC",
    "latitude",
    "longitude"
})
public class GeoAddressPL {

    @XmlElement(name = "Street", required = true)
    protected String street;
    @XmlElement(name = "HouseNumber", required = true)
    protected String houseNumber;
    @XmlElement(name = "FlatNumber")
    protected String flatNumber;
    @XmlElement(name = "City", required = true)
    protected String city;
    // CountryPL is written as its string value, as the string schema type states. The setter
    // accepts a null country even though the element is required.
    @XmlElement(name = "Country", required = true)
    @XmlSchemaType(name = "string")
    protected CountryPL country;
    @XmlElement(name = "PostalCode", required = true)
    protected String postalCode;
    // The three code fields are free strings; this class checks no format on them.
    @XmlElement(name = "CodeTERC")
    protected String codeTERC;
    @XmlElement(name = "CodeSIMC")
    protected String codeSIMC;
    @XmlElement(name = "CodeULIC")
    protected String codeULIC;
    // The coordinates are BigDecimal, so decimal text read from XML keeps its exact digits and
    // scale, with no binary floating-point rounding: 52.2297 stays 52.2297 with scale 4. Each
    // coordinate is optional on its own, so one may be set without the other.
    @XmlElement(name = "Latitude")
    protected BigDecimal latitude;
    @XmlElement(name = "Longitude")
    protected BigDecimal longitude;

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

    public String getCodeTERC() {
        return codeTERC;
    }

    public void setCodeTERC(String value) {
        this.codeTERC = value;
    }

    public String getCodeSIMC() {
        return codeSIMC;
    }

    public void setCodeSIMC(String value) {
        this.codeSIMC = value;
    }

    public String getCodeULIC() {
        return codeULIC;
    }

    public void setCodeULIC(String value) {
        this.codeULIC = value;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal value) {
        this.latitude = value;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal value) {
        this.longitude = value;
    }

}
