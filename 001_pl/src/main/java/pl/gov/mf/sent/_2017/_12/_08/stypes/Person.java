package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for Person complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Person">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PersonInfo" type="PersonInfo"/>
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
@XmlType(name = "Person", propOrder = {
    "personInfo",
    "personAddress"
})
public class Person {

    // Both parts are required by the schema, but they start null and the setters accept null.
    // Nothing here checks them. This type takes the general PersonInfo and Address, while PersonPL
    // and PersonNotPL bind the same element names to narrower types.
    @XmlElement(name = "PersonInfo", required = true)
    protected PersonInfo personInfo;
    @XmlElement(name = "PersonAddress", required = true)
    protected Address personAddress;

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the personInfo property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPersonInfo(PersonInfo)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link PersonInfo} 
     *     
     */
    public PersonInfo getPersonInfo() {
        // Returns the held object itself, not a copy, so changes made through it change this
        // Person.
        return personInfo;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the personInfo property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPersonInfo()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link PersonInfo} 
     *     
     */
    public void setPersonInfo(PersonInfo value) {
        // Stores the reference as given. Later changes by the caller show up here.
        this.personInfo = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the personAddress property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPersonAddress(Address)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link Address} 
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
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link Address} 
     *     
     */
    public void setPersonAddress(Address value) {
        this.personAddress = value;
    }

}
