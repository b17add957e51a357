package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for PersonNotPL complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PersonNotPL">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PersonInfo" type="PersonInfoNotPL"/>
 *         &lt;element name="PersonAddress" type="Address"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonNotPL", propOrder = {
    "personInfo",
    "personAddress"
})
public class PersonNotPL {

    // Both parts are required by the schema but start null, and the setters accept null. The
    // PersonInfo element name is the same as in Person, but here it binds to PersonInfoNotPL.
    @XmlElement(name = "PersonInfo", required = true)
    protected PersonInfoNotPL personInfo;
    @XmlElement(name = "PersonAddress", required = true)
    protected Address personAddress;

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the personInfo property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPersonInfo(PersonInfoNotPL)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link PersonInfoNotPL } 
     *     
     */
    public PersonInfoNotPL getPersonInfo() {
        // Returns the held object itself, so changes made through it change this PersonNotPL.
        return personInfo;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the personInfo property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPersonInfo()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link PersonInfoNotPL } 
     *     
     */
    public void setPersonInfo(PersonInfoNotPL value) {
        // Stores the reference as given, with no copy and no null check.
        this.personInfo = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the personAddress property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPersonAddress(Address)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link Address } 
     *     
     */
    public Address getPersonAddress() {
        return personAddress;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the personAddress property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPersonAddress()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link Address } 
     *     
     */
    public void setPersonAddress(Address value) {
        this.personAddress = value;
    }

}
