/*
 * Holds the request body that delivers one document in a single call. It carries credentials, a
 * template and folder, document metadata, recipient and sender details, the file content with its
 * extension, signing and timestamping flags, a delivery method code and a sending date. JAXB binds
 * the fields directly and writes them in the propOrder sequence, so the order of setter calls does
 * not matter. Twenty fields are optional JAXBElement wrappers that drop their element when null.
 * The two flags are plain Boolean fields mapped by default from their names, and they too are left
 * out when null.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder places isSigned and isTimestamped between fileExtension and deliveryMethodCode,
 * matching the field declarations. Renaming any field without updating this list makes JAXB reject
 * the class when the context is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "login",
    "password",
    "templateName",
    "folderName",
    "name",
    "sourceID",
    "date",
    "author",
    "amount",
    "dueDate",
    "recipientEmail",
    "recipientName",
    "recipientAddress",
    "senderEmail",
    "senderName",
    "senderAddress",
    "file",
    "fileExtension",
    "isSigned",
    "isTimestamped",
    "deliveryMethodCode",
    "sendingDate"
})
@XmlRootElement(name = "ImportAndSend")
public class ImportAndSend {

    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "templateName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> templateName;
    @XmlElementRef(name = "folderName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> folderName;
    @XmlElementRef(name = "name", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "sourceID", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sourceID;
    // date, dueDate and sendingDate hold XMLGregorianCalendar, so the XML carries only the fields
    // set on each calendar. A calendar with no time fields set is written in plain date form.
    @XmlElementRef(name = "date", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> date;
    @XmlElementRef(name = "author", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> author;
    // BigDecimal keeps the exact digits and scale it was given. For example, new
    // BigDecimal("12.50") is written as 12.50, keeping the trailing zero.
    @XmlElementRef(name = "amount", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> amount;
    @XmlElementRef(name = "dueDate", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> dueDate;
    @XmlElementRef(name = "recipientEmail", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recipientEmail;
    @XmlElementRef(name = "recipientName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recipientName;
    @XmlElementRef(name = "recipientAddress", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recipientAddress;
    @XmlElementRef(name = "senderEmail", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> senderEmail;
    @XmlElementRef(name = "senderName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> senderName;
    @XmlElementRef(name = "senderAddress", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> senderAddress;
    // The file content travels as base64 text inside the message, which takes four characters for
    // every three bytes. For example, a 300-byte file becomes 400 characters. fileExtension is a
    // separate element and is not derived from the bytes.
    @XmlElementRef(name = "file", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> file;
    @XmlElementRef(name = "fileExtension", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExtension;
    // Unlike the other fields, these two flags have no @XmlElementRef, so JAXB maps them as
    // ordinary elements named after the fields. Null leaves the element out, while TRUE or FALSE
    // writes true or false.
    protected Boolean isSigned;
    protected Boolean isTimestamped;
    @XmlElementRef(name = "deliveryMethodCode", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> deliveryMethodCode;
    @XmlElementRef(name = "sendingDate", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> sendingDate;

    public JAXBElement<String> getLogin() {
        return login;
    }

    // Stores the credential wrapper unchanged. Passing null omits the login element, and
    // setPassword behaves the same way for its element.
    public void setLogin(JAXBElement<String> value) {
        this.login = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getPassword() {
        return password;
    }

    public void setPassword(JAXBElement<String> value) {
        this.password = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getTemplateName() {
        return templateName;
    }

    public void setTemplateName(JAXBElement<String> value) {
        this.templateName = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getFolderName() {
        return folderName;
    }

    public void setFolderName(JAXBElement<String> value) {
        this.folderName = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getName() {
        return name;
    }

    public void setName(JAXBElement<String> value) {
        this.name = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getSourceID() {
        return sourceID;
    }

    public void setSourceID(JAXBElement<String> value) {
        this.sourceID = ((JAXBElement<String> ) value);
    }

    public JAXBElement<XMLGregorianCalendar> getDate() {
        return date;
    }

    public void setDate(JAXBElement<XMLGregorianCalendar> value) {
        this.date = ((JAXBElement<XMLGregorianCalendar> ) value);
    }

    public JAXBElement<String> getAuthor() {
        return author;
    }

    public void setAuthor(JAXBElement<String> value) {
        this.author = ((JAXBElement<String> ) value);
    }

    // Returns the amount wrapper. Its value keeps the scale it was given: for example, 12.50 has
    // scale 2 and is sent with both decimal places.
    public JAXBElement<BigDecimal> getAmount() {
        return amount;
    }

    public void setAmount(JAXBElement<BigDecimal> value) {
        this.amount = ((JAXBElement<BigDecimal> ) value);
    }

    public JAXBElement<XMLGregorianCalendar> getDueDate() {
        return dueDate;
    }

    public void setDueDate(JAXBElement<XMLGregorianCalendar> value) {
        this.dueDate = ((JAXBElement<XMLGregorianCalendar> ) value);
    }

    public JAXBElement<String> getRecipientEmail() {
        return recipientEmail;
    }

    public void setRecipientEmail(JAXBElement<String> value) {
        this.recipientEmail = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(JAXBElement<String> value) {
        this.recipientName = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(JAXBElement<String> value) {
        this.recipientAddress = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(JAXBElement<String> value) {
        this.senderEmail = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getSenderName() {
        return senderName;
    }

    public void setSenderName(JAXBElement<String> value) {
        this.senderName = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(JAXBElement<String> value) {
        this.senderAddress = ((JAXBElement<String> ) value);
    }

    public JAXBElement<byte[]> getFile() {
        return file;
    }

    // The wrapper keeps a reference to the caller's array, so changes to that array before
    // marshalling change the bytes sent.
    public void setFile(JAXBElement<byte[]> value) {
        this.file = ((JAXBElement<byte[]> ) value);
    }

    public JAXBElement<String> getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(JAXBElement<String> value) {
        this.fileExtension = ((JAXBElement<String> ) value);
    }

    // This getter uses an is prefix but returns a Boolean wrapper that can be null. Unboxing it
    // straight into a boolean throws NullPointerException when the flag was never set.
    public Boolean isIsSigned() {
        return isSigned;
    }

    // Accepts null to leave the isSigned element out of the request.
    public void setIsSigned(Boolean value) {
        this.isSigned = value;
    }

    public Boolean isIsTimestamped() {
        return isTimestamped;
    }

    public void setIsTimestamped(Boolean value) {
        this.isTimestamped = value;
    }

    // Returns the delivery method wrapper as set. The code string passes through this class
    // unchanged, with no check on its value.
    public JAXBElement<String> getDeliveryMethodCode() {
        return deliveryMethodCode;
    }

    public void setDeliveryMethodCode(JAXBElement<String> value) {
        this.deliveryMethodCode = ((JAXBElement<String> ) value);
    }

    public JAXBElement<XMLGregorianCalendar> getSendingDate() {
        return sendingDate;
    }

    public void setSendingDate(JAXBElement<XMLGregorianCalendar> value) {
        this.sendingDate = ((JAXBElement<XMLGregorianCalendar> ) value);
    }
}
