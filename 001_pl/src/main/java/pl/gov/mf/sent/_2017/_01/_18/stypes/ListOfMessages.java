package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for ListOfMessages complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfMessages", propOrder = {
    "typeOfOperation",
    "codeOfMessage",
    "message"
})
public class ListOfMessages {

    // TypeOfOperation is marked required, but a null is omitted when marshalling unless a schema
    // is set.
    @XmlElement(name = "TypeOfOperation", required = true)
    protected TypeOfOperation typeOfOperation;
    // A primitive int is always written, so CodeOfMessage cannot be absent in the output. A
    // missing element on input leaves it at 0.
    @XmlElement(name = "CodeOfMessage")
    protected int codeOfMessage;
    // CollapsedStringAdapter trims the text and reduces every whitespace run to one space when
    // unmarshalling. For example, "  a \n  b " becomes "a b". When marshalling, the string is
    // written unchanged.
    @XmlElement(name = "Message", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String message;

    /**
     * Gets the value of the typeOfOperation property.
     * 
     * @return
     *     possible object is
     *     {@link TypeOfOperation }
     *     
     */
    public TypeOfOperation getTypeOfOperation() {
        return typeOfOperation;
    }

    /**
     * Sets the value of the typeOfOperation property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeOfOperation }
     *     
     */
    public void setTypeOfOperation(TypeOfOperation value) {
        this.typeOfOperation = value;
    }

    /**
     * Gets the value of the codeOfMessage property.
     * 
     */
    public int getCodeOfMessage() {
        return codeOfMessage;
    }

    /**
     * Sets the value of the codeOfMessage property.
     * 
     */
    public void setCodeOfMessage(int value) {
        this.codeOfMessage = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

}
