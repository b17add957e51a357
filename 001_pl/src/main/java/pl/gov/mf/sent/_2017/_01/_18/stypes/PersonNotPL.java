/*
 * Binds XML type PersonNotPL, pairing a PersonInfoNotPL with a general Address, written as
 * PersonInfo then PersonAddress.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonNotPL", propOrder = {
    "personInfo",
    "personAddress"
})
public class PersonNotPL {

    // The element name matches Person's, but the Java type is PersonInfoNotPL, so a PersonInfo
    // object cannot be set here.
    @XmlElement(name = "PersonInfo", required = true)
    protected PersonInfoNotPL personInfo;
    @XmlElement(name = "PersonAddress", required = true)
    protected Address personAddress;

    public PersonInfoNotPL getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfoNotPL value) {
        this.personInfo = value;
    }

    public Address getPersonAddress() {
        return personAddress;
    }

    public void setPersonAddress(Address value) {
        this.personAddress = value;
    }
}
