package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for PersonInfo complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PersonInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IdSisc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FirstName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LastName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Pesel" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         &lt;element name="PersonIdentityType" type="PersonIdentityType" minOccurs="0"/>
 *         &lt;element name="PersonIdentityNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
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

    // Only FirstName and LastName are required. This field and the others may be null, and a null
    // field leaves its element out.
    @XmlElement(name = "IdSisc")
    protected String idSisc;
    // This is required, but the setter accepts null, so callers must set it. As a plain string it
    // has no whitespace handling.
    @XmlElement(name = "FirstName", required = true)
    protected String firstName;
    @XmlElement(name = "LastName", required = true)
    protected String lastName;
    // On unmarshal the normalizing adapter turns each tab, carriage return and line feed into a
    // space. It neither trims nor merges them, e.g. "12\t34\n" becomes "12 34 ". Marshalling
    // writes the value as set. Length and content are not checked here.
    @XmlElement(name = "Pesel")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String pesel;
    // The identity type and the identity number are separate optional fields. Nothing here
    // requires one when the other is set. The XML literal is the enum constant name.
    @XmlElement(name = "PersonIdentityType")
    @XmlSchemaType(name = "string")
    protected PersonIdentityType personIdentityType;
    // This is a plain string, so unlike Pesel it gets no whitespace normalization on read.
    @XmlElement(name = "PersonIdentityNumber")
    protected String personIdentityNumber;

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the idSisc property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setIdSisc(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getIdSisc() {
        // Returns the stored value as read, with no adapter applied, so surrounding whitespace is
        // kept.
        return idSisc;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the idSisc property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getIdSisc()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setIdSisc(String value) {
        this.idSisc = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the firstName property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setFirstName(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the firstName property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getFirstName()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the lastName property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setLastName(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the lastName property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getLastName()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setLastName(String value) {
        this.lastName = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the pesel property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPesel(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getPesel() {
        return pesel;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the pesel property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPesel()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setPesel(String value) {
        this.pesel = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the personIdentityType property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPersonIdentityType(PersonIdentityType)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link PersonIdentityType} 
     *     
     */
    public PersonIdentityType getPersonIdentityType() {
        return personIdentityType;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the personIdentityType property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPersonIdentityType()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link PersonIdentityType} 
     *     
     */
    public void setPersonIdentityType(PersonIdentityType value) {
        this.personIdentityType = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the personIdentityNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPersonIdentityNumber(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getPersonIdentityNumber() {
        return personIdentityNumber;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the personIdentityNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPersonIdentityNumber()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setPersonIdentityNumber(String value) {
        this.personIdentityNumber = value;
    }

}
