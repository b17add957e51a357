/*
 * Binds XML type PersonPL, whose details use PersonInfoPL and AddressPL, written as PersonInfo
 * then PersonAddress.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonPL", propOrder = {
    "personInfo",
    "personAddress"
})
public class PersonPL {

    @XmlElement(name = "PersonInfo", required = true)
    protected PersonInfoPL personInfo;
    // Unlike Person and PersonNotPL, the address here is AddressPL rather than Address. Both
    // fields are marked required, but the setters accept null.
    @XmlElement(name = "PersonAddress", required = true)
    protected AddressPL personAddress;

    public PersonInfoPL getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfoPL value) {
        this.personInfo = value;
    }

    public AddressPL getPersonAddress() {
        return personAddress;
    }

    public void setPersonAddress(AddressPL value) {
        this.personAddress = value;
    }
}
