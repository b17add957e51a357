package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for ListOfMessages complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ListOfMessages">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TypeOfOperation" type="TypeOfOperation"/>
 *         &lt;element name="CodeOfMessage" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="Message" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfMessages", propOrder = {
    "typeOfOperation",
    "codeOfMessage",
    "message"
})
public class ListOfMessages {

    // Fields are bound directly, so JAXB reads and writes them without calling the getters or
    // setters. Logic added to a setter is skipped on unmarshal. Output order follows propOrder, so
    // a renamed field must be renamed there too.
    @XmlElement(name = "TypeOfOperation", required = true)
    @XmlSchemaType(name = "string")
    protected TypeOfOperation typeOfOperation;
    // This is a primitive int, so it is always written, as 0 when never set. An absent
    // CodeOfMessage reads back as 0, the same as an explicit 0. xs:integer has no bounds, but a
    // value outside the int range cannot be held here.
    @XmlElement(name = "CodeOfMessage")
    @XmlSchemaType(name = "integer")
    protected int codeOfMessage;
    // On unmarshal the collapsing adapter trims the text and turns each run of whitespace into one
    // space, e.g. "  code \n  42 " becomes "code 42". Marshalling writes the string exactly as
    // set, without collapsing it.
    @XmlElement(name = "Message", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String message;

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the typeOfOperation property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setTypeOfOperation(TypeOfOperation)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link TypeOfOperation} 
     *     
     */
    public TypeOfOperation getTypeOfOperation() {
        return typeOfOperation;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the typeOfOperation property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getTypeOfOperation()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link TypeOfOperation} 
     *     
     */
    public void setTypeOfOperation(TypeOfOperation value) {
        this.typeOfOperation = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the codeOfMessage property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setCodeOfMessage(int)}.
     * 
     */
    public int getCodeOfMessage() {
        return codeOfMessage;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the codeOfMessage property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getCodeOfMessage()}.
     * 
     */
    public void setCodeOfMessage(int value) {
        this.codeOfMessage = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the message property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setMessage(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the message property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getMessage()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

}
