package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for PersonPL complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PersonPL">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PersonInfo" type="PersonInfoPL"/>
 *         &lt;element name="PersonAddress" type="AddressPL"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonPL", propOrder = {
    "personInfo",
    "personAddress"
})
public class PersonPL {

    // Both parts are required, but they start null and are not checked here. The element names
    // match Person, while the types narrow to PersonInfoPL and AddressPL.
    @XmlElement(name = "PersonInfo", required = true)
    protected PersonInfoPL personInfo;
    @XmlElement(name = "PersonAddress", required = true)
    protected AddressPL personAddress;

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the personInfo property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPersonInfo(PersonInfoPL)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link PersonInfoPL } 
     *     
     */
    public PersonInfoPL getPersonInfo() {
        // Returns the held object itself, so changes made through it change this PersonPL.
        return personInfo;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the personInfo property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPersonInfo()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link PersonInfoPL } 
     *     
     */
    public void setPersonInfo(PersonInfoPL value) {
        // Stores the reference as given, with no copy and no null check.
        this.personInfo = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the personAddress property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPersonAddress(AddressPL)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link AddressPL } 
     *     
     */
    public AddressPL getPersonAddress() {
        return personAddress;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the personAddress property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPersonAddress()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link AddressPL } 
     *     
     */
    public void setPersonAddress(AddressPL value) {
        this.personAddress = value;
    }

}
