/*
 * Holds the declarant's statement flag and name. JAXB binds the fields directly, writing
 * Statement1, FirstName and LastName in that order.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Statements complex type.
 * 
 * <p>The declaration of the person who submits the message: the first statement flag and the
 * first and last name of the declarant. Every SENT message carries it as a required element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statements", propOrder = {
    "statement1",
    "firstName",
    "lastName"
})
public class Statements {

    // A primitive boolean is always written, as false unless set, so an absent flag cannot be
    // expressed. On unmarshal a missing element leaves it false.
    @XmlElement(name = "Statement1")
    protected boolean statement1;
    // Null names are omitted on marshal despite required.
    @XmlElement(name = "FirstName", required = true)
    protected String firstName;
    @XmlElement(name = "LastName", required = true)
    protected String lastName;

    public boolean isStatement1() {
        return statement1;
    }

    public void setStatement1(boolean value) {
        this.statement1 = value;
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

}
