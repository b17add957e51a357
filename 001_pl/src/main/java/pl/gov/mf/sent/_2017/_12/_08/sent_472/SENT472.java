package pl.gov.mf.sent._2017._12._08.sent_472;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * Field access binds JAXB to the fields, and propOrder lists them by field name, so renaming a
 * field needs the same change in propOrder. TypeOfOperation is written first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "typeOfOperation",
        "zslServiceNumber",
        "currentZSLCarrierPassword",
        "newZSLCarrierPassword",
        "retypeNewZSLCarrierPassword",
        "comments",
        "documentId",
        "responseAddress",
        "statements"
})
@XmlRootElement(name = "SENT_472")
public class SENT472 {

    // BigInteger has no range limit in Java and is written as a plain decimal integer. This class
    // does not restrict which numbers are sent.
    @XmlElement(name = "TypeOfOperation", required = true)
    protected BigInteger typeOfOperation;
    @XmlElement(name = "ZSLServiceNumber", required = true)
    protected String zslServiceNumber;
    // Required, but JAXB alone does not reject null; it just omits the element.
    @XmlElement(name = "CurrentZSLCarrierPassword", required = true)
    protected String currentZSLCarrierPassword;
    // Both new-password elements are optional and set independently; leaving either one null omits
    // only that element.
    @XmlElement(name = "NewZSLCarrierPassword")
    protected String newZSLCarrierPassword;
    @XmlElement(name = "RetypeNewZSLCarrierPassword")
    protected String retypeNewZSLCarrierPassword;
    // Comments, DocumentId and ResponseAddress are optional; null leaves each one out.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required and always comes last in the output, after ResponseAddress, whatever
    // order the setters are called in.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the typeOfOperation property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getTypeOfOperation() {
        // Null until set or unmarshalled. Compare values with equals or compareTo, not ==, since
        // these are BigInteger objects.
        return typeOfOperation;
    }

    /**
     * Sets the value of the typeOfOperation property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setTypeOfOperation(BigInteger value) {
        this.typeOfOperation = value;
    }

    /**
     * Gets the value of the zslServiceNumber property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getZSLServiceNumber() {
        return zslServiceNumber;
    }

    /**
     * Sets the value of the zslServiceNumber property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setZSLServiceNumber(String value) {
        this.zslServiceNumber = value;
    }

    /**
     * Gets the value of the currentZSLCarrierPassword property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCurrentZSLCarrierPassword() {
        return currentZSLCarrierPassword;
    }

    /**
     * Sets the value of the currentZSLCarrierPassword property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCurrentZSLCarrierPassword(String value) {
        this.currentZSLCarrierPassword = value;
    }

    /**
     * Gets the value of the newZSLCarrierPassword property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNewZSLCarrierPassword() {
        return newZSLCarrierPassword;
    }

    /**
     * Sets the value of the newZSLCarrierPassword property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNewZSLCarrierPassword(String value) {
        this.newZSLCarrierPassword = value;
    }

    /**
     * Gets the value of the retypeNewZSLCarrierPassword property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRetypeNewZSLCarrierPassword() {
        return retypeNewZSLCarrierPassword;
    }

    /**
     * Sets the value of the retypeNewZSLCarrierPassword property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRetypeNewZSLCarrierPassword(String value) {
        this.retypeNewZSLCarrierPassword = value;
    }

    /**
     * Gets the value of the comments property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the documentId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     *
     * @return possible object is
     * {@link ResponseAddress }
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     *
     * @param value allowed object is
     *              {@link ResponseAddress }
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     *
     * @return possible object is
     * {@link Statements }
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     *
     * @param value allowed object is
     *              {@link Statements }
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }


}
