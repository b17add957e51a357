/*
 * Binds XML type Person as one PersonInfo followed by one Address, written as PersonInfo then
 * PersonAddress.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person", propOrder = {
    "personInfo",
    "personAddress"
})
public class Person {

    // required = true only describes the schema. The setters store null without checking, so
    // callers must set both fields before marshalling to get a valid document.
    @XmlElement(name = "PersonInfo", required = true)
    protected PersonInfo personInfo;
    @XmlElement(name = "PersonAddress", required = true)
    protected Address personAddress;

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo value) {
        this.personInfo = value;
    }

    public Address getPersonAddress() {
        return personAddress;
    }

    public void setPersonAddress(Address value) {
        this.personAddress = value;
    }
}
