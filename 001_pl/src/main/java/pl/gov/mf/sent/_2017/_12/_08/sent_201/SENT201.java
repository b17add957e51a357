package pl.gov.mf.sent._2017._12._08.sent_201;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportRecipient;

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
 *         &lt;element name="SentNumber" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}SENTNumber"/>
 *         &lt;element name="RecipientKey" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}RecipientKey"/>
 *         &lt;element name="GoodsRecipient" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}Trader"/>
 *         &lt;element name="GoodsSender" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}Trader"/>
 *         &lt;element name="Transport" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}TransportRecipient"/>
 *         &lt;element name="Comments" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}StringWithLength250" minOccurs="0"/>
 *         &lt;element name="DocumentId" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}StringWithLength70" minOccurs="0"/>
 *         &lt;element name="ResponseAddress" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}ResponseAddress" minOccurs="0"/>
 *         &lt;element name="Statements" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}Statements"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "recipientKey",
		"goodsRecipient", "goodsSender", "transport", "comments",
		"documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_201")
public class SENT201 {

	// SentNumber and RecipientKey open the sequence, and propOrder must keep them first. Both are
	// held as Strings, so their schema formats are checked only under schema validation.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	// A null key is omitted on marshalling instead of being rejected, unless a Schema is set on
	// the marshaller.
	@XmlElement(name = "RecipientKey", required = true)
	protected String recipientKey;
	// As in SENT_200, the recipient comes before the sender.
	@XmlElement(name = "GoodsRecipient", required = true)
	protected Trader goodsRecipient;
	@XmlElement(name = "GoodsSender", required = true)
	protected Trader goodsSender;
	// This uses the shared TransportRecipient type, not a nested class.
	@XmlElement(name = "Transport", required = true)
	protected TransportRecipient transport;
	// Optional element: null omits Comments; DocumentId and ResponseAddress below behave the same
	// way.
	@XmlElement(name = "Comments")
	protected String comments;
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Statements is required and closes the sequence.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Gets the value of the sentNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSentNumber() {
		return sentNumber;
	}

	/**
	 * Sets the value of the sentNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSentNumber(String value) {
		this.sentNumber = value;
	}

	/**
	 * Gets the value of the recipientKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRecipientKey() {
		return recipientKey;
	}

	/**
	 * Sets the value of the recipientKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRecipientKey(String value) {
		this.recipientKey = value;
	}

	/**
	 * Gets the value of the goodsRecipient property.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getGoodsRecipient() {
		return goodsRecipient;
	}

	/**
	 * Sets the value of the goodsRecipient property.
	 * 
	 * @param value
	 *            allowed object is {@link Trader }
	 * 
	 */
	public void setGoodsRecipient(Trader value) {
		this.goodsRecipient = value;
	}

	/**
	 * Gets the value of the goodsSender property.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getGoodsSender() {
		return goodsSender;
	}

	/**
	 * Sets the value of the goodsSender property.
	 * 
	 * @param value
	 *            allowed object is {@link Trader }
	 * 
	 */
	public void setGoodsSender(Trader value) {
		this.goodsSender = value;
	}

	/**
	 * Gets the value of the transport property.
	 * 
	 * @return possible object is {@link TransportRecipient }
	 * 
	 */
	public TransportRecipient getTransport() {
		return transport;
	}

	/**
	 * Sets the value of the transport property.
	 * 
	 * @param value
	 *            allowed object is {@link TransportRecipient }
	 * 
	 */
	public void setTransport(TransportRecipient value) {
		this.transport = value;
	}

	/**
	 * Gets the value of the comments property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * Sets the value of the comments property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComments(String value) {
		this.comments = value;
	}

	/**
	 * Gets the value of the documentId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDocumentId() {
		return documentId;
	}

	/**
	 * Sets the value of the documentId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDocumentId(String value) {
		this.documentId = value;
	}

	/**
	 * Gets the value of the responseAddress property.
	 * 
	 * @return possible object is {@link ResponseAddress }
	 * 
	 */
	public ResponseAddress getResponseAddress() {
		return responseAddress;
	}

	/**
	 * Sets the value of the responseAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link ResponseAddress }
	 * 
	 */
	public void setResponseAddress(ResponseAddress value) {
		this.responseAddress = value;
	}

	/**
	 * Gets the value of the statements property.
	 * 
	 * @return possible object is {@link Statements }
	 * 
	 */
	public Statements getStatements() {
		return statements;
	}

	/**
	 * Sets the value of the statements property.
	 * 
	 * @param value
	 *            allowed object is {@link Statements }
	 * 
	 */
	public void setStatements(Statements value) {
		this.statements = value;
	}

}
