/*
 * Holds a person's identification for XML type PersonInfo: first and last name, optional IdSisc
 * and Pesel, and an optional identity document type with its number. Only FirstName and LastName
 * are marked required, and the elements are written in propOrder order.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonInfo", propOrder = {
    "idSisc",
    "firstName",
    "lastName",
    "pesel",
    "personIdentityType",
    "personIdentityNumber"
})
public class PersonInfo {

    // Optional, so a null value leaves the element out of the XML.
    @XmlElement(name = "IdSisc")
    protected String idSisc;
    @XmlElement(name = "FirstName", required = true)
    protected String firstName;
    @XmlElement(name = "LastName", required = true)
    protected String lastName;
    // NormalizedStringAdapter turns tabs, carriage returns and line feeds into spaces when
    // reading, so "12\t34" is read as "12 34". Writing passes the value unchanged.
    @XmlElement(name = "Pesel")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String pesel;
    // Type and number are separate optional elements, and nothing here ties them together. A
    // number can be set without a type, or a type without a number.
    @XmlElement(name = "PersonIdentityType")
    protected PersonIdentityType personIdentityType;
    @XmlElement(name = "PersonIdentityNumber")
    protected String personIdentityNumber;

    public String getIdSisc() {
        return idSisc;
    }

    public void setIdSisc(String value) {
        this.idSisc = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getPesel() {
        return pesel;
    }

    public void setPesel(String value) {
        this.pesel = value;
    }

    public PersonIdentityType getPersonIdentityType() {
        return personIdentityType;
    }

    public void setPersonIdentityType(PersonIdentityType value) {
        this.personIdentityType = value;
    }

    public String getPersonIdentityNumber() {
        return personIdentityNumber;
    }

    public void setPersonIdentityNumber(String value) {
        this.personIdentityNumber = value;
    }
}
