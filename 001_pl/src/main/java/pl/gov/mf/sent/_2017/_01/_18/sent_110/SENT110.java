package pl.gov.mf.sent._2017._01._18.sent_110;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformationForTrader;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredSenderKeys;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportSender;

/**
 * Fields are bound directly, so JAXB bypasses the getters and setters. propOrder lists all eight
 * fields and fixes their element order on output. A field that is renamed, added or removed
 * without updating that list makes context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "keyNumber", "registeredSentInfo", "goodsSender", "goodsRecipient", "transport", "goodsInformation", "comments" })
@XmlRootElement(name = "SENT_110")
public class SENT110 {
	// Required only in the schema sense: a null value here is omitted when marshalling, not
	// rejected.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	// KeyNumber holds a RegisteredSenderKeys structure, unlike the plain string keys in SENT_103
	// and SENT_104.
	@XmlElement(name = "KeyNumber", required = true)
	protected RegisteredSenderKeys keyNumber;
	@XmlElement(name = "RegisteredSentInfo", required = true)
	protected RegisteredInfo registeredSentInfo;
	// Sender and recipient share the Trader type, so only the element name tells them apart.
	// Swapping the two fields swaps the parties in the XML.
	@XmlElement(name = "GoodsSender", required = true)
	protected Trader goodsSender;
	@XmlElement(name = "GoodsRecipient", required = true)
	protected Trader goodsRecipient;
	@XmlElement(name = "Transport", required = true)
	protected TransportSender transport;
	@XmlElement(name = "GoodsInformation", required = true)
	protected GoodsInformationForTrader goodsInformation;
	// Comments is the only optional element; a null value leaves it out.
	@XmlElement(name = "Comments")
	protected String comments;

	/**
	 * Pobiera wartość właściwości sentNumber.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSentNumber() {
		// Null when the element was missing from the unmarshalled document.
		return sentNumber;
	}

	/**
	 * Ustawia wartość właściwości sentNumber.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSentNumber(String value) {
		// No check is made here; setting null drops the element from the output.
		this.sentNumber = value;
	}

	/**
	 * Pobiera wartość właściwości keyNumber.
	 * 
	 * @return possible object is {@link RegisteredSenderKeys }
	 * 
	 */
	public RegisteredSenderKeys getKeyNumber() {
		return keyNumber;
	}

	/**
	 * Ustawia wartość właściwości keyNumber.
	 * 
	 * @param value
	 *            allowed object is {@link RegisteredSenderKeys }
	 * 
	 */
	public void setKeyNumber(RegisteredSenderKeys value) {
		this.keyNumber = value;
	}

	/**
	 * Pobiera wartość właściwości registeredSentInfo.
	 * 
	 * @return possible object is {@link RegisteredInfo }
	 * 
	 */
	public RegisteredInfo getRegisteredSentInfo() {
		return registeredSentInfo;
	}

	/**
	 * Ustawia wartość właściwości registeredSentInfo.
	 * 
	 * @param value
	 *            allowed object is {@link RegisteredInfo }
	 * 
	 */
	public void setRegisteredSentInfo(RegisteredInfo value) {
		this.registeredSentInfo = value;
	}

	/**
	 * Pobiera wartość właściwości goodsSender.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getGoodsSender() {
		return goodsSender;
	}

	/**
	 * Ustawia wartość właściwości goodsSender.
	 * 
	 * @param value
	 *            allowed object is {@link Trader }
	 * 
	 */
	public void setGoodsSender(Trader value) {
		this.goodsSender = value;
	}

	/**
	 * Pobiera wartość właściwości goodsRecipient.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getGoodsRecipient() {
		return goodsRecipient;
	}

	/**
	 * Ustawia wartość właściwości goodsRecipient.
	 * 
	 * @param value
	 *            allowed object is {@link Trader }
	 * 
	 */
	public void setGoodsRecipient(Trader value) {
		this.goodsRecipient = value;
	}

	/**
	 * Pobiera wartość właściwości transport.
	 * 
	 * @return possible object is {@link TransportSender }
	 * 
	 */
	public TransportSender getTransport() {
		return transport;
	}

	/**
	 * Ustawia wartość właściwości transport.
	 * 
	 * @param value
	 *            allowed object is {@link TransportSender }
	 * 
	 */
	public void setTransport(TransportSender value) {
		this.transport = value;
	}

	/**
	 * Pobiera wartość właściwości goodsInformation.
	 * 
	 * @return possible object is {@link GoodsInformationForTrader }
	 * 
	 */
	public GoodsInformationForTrader getGoodsInformation() {
		return goodsInformation;
	}

	/**
	 * Ustawia wartość właściwości goodsInformation.
	 * 
	 * @param value
	 *            allowed object is {@link GoodsInformationForTrader }
	 * 
	 */
	public void setGoodsInformation(GoodsInformationForTrader value) {
		this.goodsInformation = value;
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

}
