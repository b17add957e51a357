package pl.gov.mf.sent._2017._12._08.sent_211;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportClose;
import pl.gov.mf.sent._2017._12._08.stypes.TransportToRecipient;

/**
 * <p>
 * Java class for anonymous complex type, bound to the root element SENT_211.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "informationAboutControl", "sentNumber", "registeredSentInfo", "goodsRecipient",
		"goodsSender", "carrier", "meansOfTransport", "transport", "goodsInformation", "goodsTransportDocuments",
		"comments", "transportClose" })
@XmlRootElement(name = "SENT_211")
public class SENT211 {

	// FIELD access means JAXB reads and writes these fields directly, so any logic added to the
	// getters or setters is skipped during marshalling and unmarshalling. Element order in the XML
	// follows propOrder, which lists Java field names. A field that is added or renamed without a
	// matching propOrder entry makes context creation fail.
	@XmlElement(name = "InformationAboutControl")
	protected InformationAboutControl informationAboutControl;
	// Nothing in this class or in plain marshalling checks required. A null value is simply left
	// out of the output unless a schema is set on the marshaller for validation.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	@XmlElement(name = "RegisteredSentInfo", required = true)
	protected RegisteredInfo registeredSentInfo;
	// Recipient, sender and carrier all use Trader, and only the element name tells them apart.
	// Mixing up their setters gives a well-formed but wrong document.
	@XmlElement(name = "GoodsRecipient", required = true)
	protected Trader goodsRecipient;
	@XmlElement(name = "GoodsSender", required = true)
	protected Trader goodsSender;
	@XmlElement(name = "Carrier", required = true)
	protected Trader carrier;
	@XmlElement(name = "MeansOfTransport", required = true)
	protected MeansOfTransport meansOfTransport;
	// Unlike SENT_210 and SENT_215, Transport here is TransportToRecipient, and that type fixes
	// its child elements.
	@XmlElement(name = "Transport", required = true)
	protected TransportToRecipient transport;
	// This element is required, yet the list may be empty. An empty or null list writes no
	// GoodsInformation elements at all. After unmarshalling a document without any, the field
	// stays null until the getter runs.
	@XmlElement(name = "GoodsInformation", required = true)
	protected List<GoodsInformation> goodsInformation;
	@XmlElement(name = "GoodsTransportDocuments", required = true)
	protected GoodsTransportDocuments goodsTransportDocuments;
	// Comments is optional and comes before TransportClose in propOrder, so TransportClose is
	// always the last element written when it is set.
	@XmlElement(name = "Comments")
	protected String comments;
	// Of the three messages, only this one has TransportClose. It also has no KeyNumber.
	@XmlElement(name = "TransportClose", required = true)
	protected TransportClose transportClose;

	/**
	 * Gets the value of the informationAboutControl property.
	 * 
	 * @return possible object is {@link InformationAboutControl }
	 * 
	 */
	public InformationAboutControl getInformationAboutControl() {
		return informationAboutControl;
	}

	/**
	 * Sets the value of the informationAboutControl property.
	 * 
	 * @param value
	 *            allowed object is {@link InformationAboutControl }
	 * 
	 */
	public void setInformationAboutControl(InformationAboutControl value) {
		this.informationAboutControl = value;
	}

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
	 * Gets the value of the registeredSentInfo property.
	 * 
	 * @return possible object is {@link RegisteredInfo }
	 * 
	 */
	public RegisteredInfo getRegisteredSentInfo() {
		return registeredSentInfo;
	}

	/**
	 * Sets the value of the registeredSentInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link RegisteredInfo }
	 * 
	 */
	public void setRegisteredSentInfo(RegisteredInfo value) {
		this.registeredSentInfo = value;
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
	 * Gets the value of the carrier property.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getCarrier() {
		return carrier;
	}

	/**
	 * Sets the value of the carrier property.
	 * 
	 * @param value
	 *            allowed object is {@link Trader }
	 * 
	 */
	public void setCarrier(Trader value) {
		this.carrier = value;
	}

	/**
	 * Gets the value of the meansOfTransport property.
	 * 
	 * @return possible object is {@link MeansOfTransport }
	 * 
	 */
	public MeansOfTransport getMeansOfTransport() {
		return meansOfTransport;
	}

	/**
	 * Sets the value of the meansOfTransport property.
	 * 
	 * @param value
	 *            allowed object is {@link MeansOfTransport }
	 * 
	 */
	public void setMeansOfTransport(MeansOfTransport value) {
		this.meansOfTransport = value;
	}

	/**
	 * Gets the value of the transport property.
	 * 
	 * @return possible object is {@link TransportToRecipient }
	 * 
	 */
	public TransportToRecipient getTransport() {
		return transport;
	}

	/**
	 * Sets the value of the transport property.
	 * 
	 * @param value
	 *            allowed object is {@link TransportToRecipient }
	 * 
	 */
	public void setTransport(TransportToRecipient value) {
		this.transport = value;
	}

	/**
	 * Gets the value of the goodsInformation property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the goodsInformation property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getGoodsInformation().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GoodsInformation }
	 * 
	 * 
	 */
	public List<GoodsInformation> getGoodsInformation() {
		// Because the list is created on first use, this getter never returns null. Callers add
		// items to the returned list instead of replacing it.
		if (goodsInformation == null) {
			goodsInformation = new ArrayList<GoodsInformation>();
		}
		return this.goodsInformation;
	}

	/**
	 * Gets the value of the goodsTransportDocuments property.
	 * 
	 * @return possible object is {@link GoodsTransportDocuments }
	 * 
	 */
	public GoodsTransportDocuments getGoodsTransportDocuments() {
		return goodsTransportDocuments;
	}

	/**
	 * Sets the value of the goodsTransportDocuments property.
	 * 
	 * @param value
	 *            allowed object is {@link GoodsTransportDocuments }
	 * 
	 */
	public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
		this.goodsTransportDocuments = value;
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
	 * Gets the value of the transportClose property.
	 * 
	 * @return possible object is {@link TransportClose }
	 * 
	 */
	public TransportClose getTransportClose() {
		return transportClose;
	}

	/**
	 * Sets the value of the transportClose property.
	 * 
	 * @param value
	 *            allowed object is {@link TransportClose }
	 * 
	 */
	public void setTransportClose(TransportClose value) {
		this.transportClose = value;
	}

}
