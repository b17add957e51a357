package pl.gov.mf.sent._2017._12._08.sent_463;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.AdministratorServices;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * Field access binds the fields, not the accessors. propOrder names fields and sets the output
 * order of all eleven elements. Adding a field without listing it in propOrder makes JAXBContext
 * creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "zslServiceNumber", "zslOperatorPassword", "zslOperator", "zslCarrier",
		"zslCommunicationChannel", "csrBase", "administratorServices", "comments", "documentId", "responseAddress",
		"statements" })
@XmlRootElement(name = "SENT_463")
public class SENT463 {

	// required = true only describes the schema. Without a Schema set on the marshaller or
	// unmarshaller, a null value is silently omitted.
	@XmlElement(name = "ZSLServiceNumber", required = true)
	protected String zslServiceNumber;
	@XmlElement(name = "ZSLOperatorPassword", required = true)
	protected String zslOperatorPassword;
	// ZSLOperator and ZSLCarrier share the Trader type but are distinct elements. Their order in
	// the output follows propOrder, not field order.
	@XmlElement(name = "ZSLOperator")
	protected Trader zslOperator;
	@XmlElement(name = "ZSLCarrier")
	protected Trader zslCarrier;
	// A null channel writes no ZSLCommunicationChannel element. When one is present, it holds a
	// list of IP address strings.
	@XmlElement(name = "ZSLCommunicationChannel")
	protected SENT463.ZSLCommunicationChannel zslCommunicationChannel;
	// byte[] binds to xs:base64Binary by default, so the bytes are base64-encoded on marshal and
	// decoded on unmarshal. The setter and getter share the same array reference, so later changes
	// to the array show up in the output.
	@XmlElement(name = "CSRBase")
	protected byte[] csrBase;
	@XmlElement(name = "AdministratorServices")
	protected AdministratorServices administratorServices;
	@XmlElement(name = "Comments")
	protected String comments;
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Required in the schema but not enforced here: a null Statements is dropped from the output
	// without an error.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Pobiera wartość właściwości zslServiceNumber.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getZSLServiceNumber() {
		return zslServiceNumber;
	}

	/**
	 * Ustawia wartość właściwości zslServiceNumber.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setZSLServiceNumber(String value) {
		this.zslServiceNumber = value;
	}

	/**
	 * Pobiera wartość właściwości zslOperatorPassword.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getZSLOperatorPassword() {
		return zslOperatorPassword;
	}

	/**
	 * Ustawia wartość właściwości zslOperatorPassword.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setZSLOperatorPassword(String value) {
		this.zslOperatorPassword = value;
	}

	/**
	 * Pobiera wartość właściwości zslOperator.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getZSLOperator() {
		return zslOperator;
	}

	/**
	 * Ustawia wartość właściwości zslOperator.
	 * 
	 * @param value
	 *            allowed object is {@link Trader }
	 * 
	 */
	public void setZSLOperator(Trader value) {
		this.zslOperator = value;
	}

	/**
	 * Pobiera wartość właściwości zslCarrier.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getZSLCarrier() {
		return zslCarrier;
	}

	/**
	 * Ustawia wartość właściwości zslCarrier.
	 * 
	 * @param value
	 *            allowed object is {@link Trader }
	 * 
	 */
	public void setZSLCarrier(Trader value) {
		this.zslCarrier = value;
	}

	/**
	 * Pobiera wartość właściwości zslCommunicationChannel.
	 * 
	 * @return possible object is
	 *         {@link SENT463.ZSLCommunicationChannel }
	 * 
	 */
	public SENT463.ZSLCommunicationChannel getZSLCommunicationChannel() {
		return zslCommunicationChannel;
	}

	/**
	 * Ustawia wartość właściwości zslCommunicationChannel.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link SENT463.ZSLCommunicationChannel }
	 * 
	 */
	public void setZSLCommunicationChannel(SENT463.ZSLCommunicationChannel value) {
		this.zslCommunicationChannel = value;
	}

	/**
	 * Pobiera wartość właściwości csrBase.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getCSRBase() {
		return csrBase;
	}

	/**
	 * Ustawia wartość właściwości csrBase.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setCSRBase(byte[] value) {
		this.csrBase = value;
	}

	/**
	 * Pobiera wartość właściwości administratorServices.
	 * 
	 * @return possible object is {@link AdministratorServices }
	 * 
	 */
	public AdministratorServices getAdministratorServices() {
		return administratorServices;
	}

	/**
	 * Ustawia wartość właściwości administratorServices.
	 * 
	 * @param value
	 *            allowed object is {@link AdministratorServices }
	 * 
	 */
	public void setAdministratorServices(AdministratorServices value) {
		this.administratorServices = value;
	}

	/**
	 * Pobiera wartość właściwości comments.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * Ustawia wartość właściwości comments.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComments(String value) {
		this.comments = value;
	}

	/**
	 * Pobiera wartość właściwości documentId.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDocumentId() {
		return documentId;
	}

	/**
	 * Ustawia wartość właściwości documentId.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDocumentId(String value) {
		this.documentId = value;
	}

	/**
	 * Pobiera wartość właściwości responseAddress.
	 * 
	 * @return possible object is {@link ResponseAddress }
	 * 
	 */
	public ResponseAddress getResponseAddress() {
		return responseAddress;
	}

	/**
	 * Ustawia wartość właściwości responseAddress.
	 * 
	 * @param value
	 *            allowed object is {@link ResponseAddress }
	 * 
	 */
	public void setResponseAddress(ResponseAddress value) {
		this.responseAddress = value;
	}

	/**
	 * Pobiera wartość właściwości statements.
	 * 
	 * @return possible object is {@link Statements }
	 * 
	 */
	public Statements getStatements() {
		return statements;
	}

	/**
	 * Ustawia wartość właściwości statements.
	 * 
	 * @param value
	 *            allowed object is {@link Statements }
	 * 
	 */
	public void setStatements(Statements value) {
		this.statements = value;
	}

	/**
	 * <p>
	 * Klasa Java dla anonymous complex type.
	 * 
	 * <p>
	 * Poniższy fragment schematu określa, które wartości zawarte w tej klasie
	 * są oczekiwane.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element name="IPAddress" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ipAddress" })
	public static class ZSLCommunicationChannel {

		// Field access lets the unmarshaller fill this list without a setter. required = true is
		// not enforced, so a null or empty list marshals with no IPAddress elements.
		@XmlElement(name = "IPAddress", required = true)
		protected List<String> ipAddress;

		/**
		 * Gets the value of the ipAddress property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the ipAddress property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getIPAddress().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link String }
		 * 
		 * 
		 */
		public List<String> getIPAddress() {
			// The list is created on first read, so callers always get a non-null list even on an
			// unmarshalled object that had no IPAddress elements.
			if (ipAddress == null) {
				ipAddress = new ArrayList<>();
			}
			return this.ipAddress;
		}

	}

}
