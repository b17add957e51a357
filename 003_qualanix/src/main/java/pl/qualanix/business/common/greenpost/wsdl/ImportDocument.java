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
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="login" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="templateName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="folderName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sourceID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="author" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="amount" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="dueDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="recipientEmail" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="recipientName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="recipientAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="senderEmail" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="senderName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="senderAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="file" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="fileExtension" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isSigned" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isTimestamped" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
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
    "isTimestamped"
})
@XmlRootElement(name = "ImportDocument")
public class ImportDocument {

    // Each optional element is held as a JAXBElement rather than a bare value so that three states
    // stay distinct. A null field leaves the element out of the request. A JAXBElement marked nil
    // writes an xsi:nil element. One holding a value writes that value. required = false matches
    // minOccurs="0" in the schema above. The name and namespace pair must match an element
    // declaration registered with the JAXBContext, or building the context fails.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    // The password travels as plain element text in every request. The same login and password
    // pair opens each request type in this package.
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "templateName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> templateName;
    @XmlElementRef(name = "folderName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> folderName;
    // propOrder lists field names, not the name attributes. Renaming any field here without
    // updating propOrder stops the JAXBContext from being created.
    @XmlElementRef(name = "name", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "sourceID", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sourceID;
    // XMLGregorianCalendar writes only the fields that are defined. A calendar whose timezone is
    // left undefined goes out with no offset, and the receiver decides how to read it.
    @XmlElementRef(name = "date", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> date;
    @XmlElementRef(name = "author", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> author;
    // xs:decimal has no exponent form, so the BigDecimal is written in plain notation with its
    // scale kept. For example, new BigDecimal("1E+3") goes out as 1000, and 12.50 stays 12.50.
    @XmlElementRef(name = "amount", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> amount;
    // This field follows the same calendar rules as date. Nothing in this class checks dueDate
    // against date.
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
    // Sent as base64Binary inline in the message, so the whole file sits in memory. The text is
    // 4/3 the size of the bytes: 3,000,000 bytes become 4,000,000 characters. A null field omits
    // the element, while an empty array sends an empty one.
    @XmlElementRef(name = "file", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> file;
    // Nothing here ties this string to the content of file; it is sent exactly as set.
    @XmlElementRef(name = "fileExtension", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExtension;
    // This field has no annotation and is not wrapped in JAXBElement. Its element name comes from
    // the field name and its namespace from the package-level QUALIFIED setting, so renaming the
    // field renames the element. The schema lists it without minOccurs="0", so it is expected in
    // every request, yet a null Boolean makes JAXB leave the element out.
    protected Boolean isSigned;
    // The same rules as isSigned apply. The element name follows the field name, and null omits an
    // element the schema lists as expected.
    protected Boolean isTimestamped;

    /**
     * Gets the value of the login property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getLogin() {
	// Every getter in this class returns the stored JAXBElement itself, so changes made through it
	// alter this request. After unmarshalling, a missing element reads back as null, so check for
	// null before calling getValue.
	return login;
    }

    /**
     * Sets the value of the login property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setLogin(JAXBElement<String> value) {
	// Every setter stores the reference as given, with no validation. Passing null drops the
	// element from the next marshal.
	this.login = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getPassword() {
	return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setPassword(JAXBElement<String> value) {
	this.password = value;
    }

    /**
     * Gets the value of the templateName property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getTemplateName() {
	return templateName;
    }

    /**
     * Sets the value of the templateName property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setTemplateName(JAXBElement<String> value) {
	this.templateName = value;
    }

    /**
     * Gets the value of the folderName property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getFolderName() {
	return folderName;
    }

    /**
     * Sets the value of the folderName property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setFolderName(JAXBElement<String> value) {
	this.folderName = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getName() {
	return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setName(JAXBElement<String> value) {
	this.name = value;
    }

    /**
     * Gets the value of the sourceID property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getSourceID() {
	return sourceID;
    }

    /**
     * Sets the value of the sourceID property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setSourceID(JAXBElement<String> value) {
	this.sourceID = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    public JAXBElement<XMLGregorianCalendar> getDate() {
	return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    public void setDate(JAXBElement<XMLGregorianCalendar> value) {
	this.date = value;
    }

    /**
     * Gets the value of the author property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getAuthor() {
	return author;
    }

    /**
     * Sets the value of the author property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setAuthor(JAXBElement<String> value) {
	this.author = value;
    }

    /**
     * Gets the value of the amount property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getAmount() {
	return amount;
    }

    /**
     * Sets the value of the amount property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    public void setAmount(JAXBElement<BigDecimal> value) {
	this.amount = value;
    }

    /**
     * Gets the value of the dueDate property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    public JAXBElement<XMLGregorianCalendar> getDueDate() {
	return dueDate;
    }

    /**
     * Sets the value of the dueDate property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    public void setDueDate(JAXBElement<XMLGregorianCalendar> value) {
	this.dueDate = value;
    }

    /**
     * Gets the value of the recipientEmail property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getRecipientEmail() {
	return recipientEmail;
    }

    /**
     * Sets the value of the recipientEmail property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setRecipientEmail(JAXBElement<String> value) {
	this.recipientEmail = value;
    }

    /**
     * Gets the value of the recipientName property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getRecipientName() {
	return recipientName;
    }

    /**
     * Sets the value of the recipientName property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setRecipientName(JAXBElement<String> value) {
	this.recipientName = value;
    }

    /**
     * Gets the value of the recipientAddress property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getRecipientAddress() {
	return recipientAddress;
    }

    /**
     * Sets the value of the recipientAddress property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setRecipientAddress(JAXBElement<String> value) {
	this.recipientAddress = value;
    }

    /**
     * Gets the value of the senderEmail property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getSenderEmail() {
	return senderEmail;
    }

    /**
     * Sets the value of the senderEmail property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setSenderEmail(JAXBElement<String> value) {
	this.senderEmail = value;
    }

    /**
     * Gets the value of the senderName property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getSenderName() {
	return senderName;
    }

    /**
     * Sets the value of the senderName property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setSenderName(JAXBElement<String> value) {
	this.senderName = value;
    }

    /**
     * Gets the value of the senderAddress property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getSenderAddress() {
	return senderAddress;
    }

    /**
     * Sets the value of the senderAddress property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setSenderAddress(JAXBElement<String> value) {
	this.senderAddress = value;
    }

    /**
     * Gets the value of the file property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    public JAXBElement<byte[]> getFile() {
	// The byte array inside this element is the one that will be encoded. Changing it after the
	// call changes what is sent.
	return file;
    }

    /**
     * Sets the value of the file property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    public void setFile(JAXBElement<byte[]> value) {
	this.file = value;
    }

    /**
     * Gets the value of the fileExtension property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getFileExtension() {
	return fileExtension;
    }

    /**
     * Sets the value of the fileExtension property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setFileExtension(JAXBElement<String> value) {
	this.fileExtension = value;
    }

    /**
     * Gets the value of the isSigned property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsSigned() {
	// The "is" prefix follows the JAXB convention for Boolean properties. With FIELD access the
	// getter name has no effect on the XML. This can return null when unmarshalled input lacked
	// the element, so unboxing it to boolean would throw.
	return isSigned;
    }

    /**
     * Sets the value of the isSigned property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsSigned(Boolean value) {
	this.isSigned = value;
    }

    /**
     * Gets the value of the isTimestamped property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsTimestamped() {
	// This can return null just as isIsSigned can. Guard it before unboxing.
	return isTimestamped;
    }

    /**
     * Sets the value of the isTimestamped property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsTimestamped(Boolean value) {
	this.isTimestamped = value;
    }

}
