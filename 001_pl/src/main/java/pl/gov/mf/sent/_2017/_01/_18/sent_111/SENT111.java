package pl.gov.mf.sent._2017._01._18.sent_111;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._01._18.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._01._18.stypes.RouteFromPoland;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportClose;
import pl.gov.mf.sent._2017._01._18.stypes.TransportFromSender;

/**
 * Fields are bound directly, so JAXB bypasses the getters and setters. propOrder fixes the output
 * order of all eleven elements. Here TransportClose comes last, after Comments, whereas SENT_103
 * writes it straight after RecipientKey. A field missing from propOrder makes context creation
 * fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "registeredSentInfo", "goodsSender", "goodsRecipient", "carrier", "meansOfTransport", "transport", "goodsInformation", "route", "comments",
		"transportClose" })
@XmlRootElement(name = "SENT_111")
public class SENT111 { // Pierwszy węzeł
	// Required only in the schema sense: a null value here is omitted when marshalling, not
	// rejected.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	@XmlElement(name = "RegisteredSentInfo", required = true)
	protected RegisteredInfo registeredSentInfo;
	@XmlElement(name = "GoodsSender", required = true)
	protected Trader goodsSender;
	@XmlElement(name = "GoodsRecipient", required = true)
	protected Trader goodsRecipient;
	// Carrier is the third Trader field, after sender and recipient. Only the element name tells
	// the three apart, so mixing up their setters swaps the parties in the output.
	@XmlElement(name = "Carrier", required = true)
	protected Trader carrier;
	@XmlElement(name = "MeansOfTransport", required = true)
	protected MeansOfTransport meansOfTransport;
	// Transport is typed as TransportFromSender here, while SENT_110 uses TransportSender for the
	// same element name.
	@XmlElement(name = "Transport", required = true)
	protected TransportFromSender transport;
	@XmlElement(name = "GoodsInformation", required = true)
	protected GoodsInformation goodsInformation;
	// Route and Comments are the only optional elements; either one may be null.
	@XmlElement(name = "Route")
	protected RouteFromPoland route;
	@XmlElement(name = "Comments")
	protected String comments;
	// TransportClose is required and must stay last in propOrder. Moving it there changes where it
	// appears in the XML.
	@XmlElement(name = "TransportClose", required = true)
	protected TransportClose transportClose;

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
	 * Pobiera wartość właściwości carrier.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getCarrier() {
		return carrier;
	}

	/**
	 * Ustawia wartość właściwości carrier.
	 * 
	 * @param value
	 *            allowed object is {@link Trader }
	 * 
	 */
	public void setCarrier(Trader value) {
		this.carrier = value;
	}

	/**
	 * Pobiera wartość właściwości meansOfTransport.
	 * 
	 * @return possible object is {@link MeansOfTransport }
	 * 
	 */
	public MeansOfTransport getMeansOfTransport() {
		return meansOfTransport;
	}

	/**
	 * Ustawia wartość właściwości meansOfTransport.
	 * 
	 * @param value
	 *            allowed object is {@link MeansOfTransport }
	 * 
	 */
	public void setMeansOfTransport(MeansOfTransport value) {
		this.meansOfTransport = value;
	}

	/**
	 * Pobiera wartość właściwości transport.
	 * 
	 * @return possible object is {@link TransportFromSender }
	 * 
	 */
	public TransportFromSender getTransport() {
		return transport;
	}

	/**
	 * Ustawia wartość właściwości transport.
	 * 
	 * @param value
	 *            allowed object is {@link TransportFromSender }
	 * 
	 */
	public void setTransport(TransportFromSender value) {
		this.transport = value;
	}

	/**
	 * Pobiera wartość właściwości goodsInformation.
	 * 
	 * @return possible object is {@link GoodsInformation }
	 * 
	 */
	public GoodsInformation getGoodsInformation() {
		return goodsInformation;
	}

	/**
	 * Ustawia wartość właściwości goodsInformation.
	 * 
	 * @param value
	 *            allowed object is {@link GoodsInformation }
	 * 
	 */
	public void setGoodsInformation(GoodsInformation value) {
		this.goodsInformation = value;
	}

	/**
	 * Pobiera wartość właściwości route.
	 * 
	 * @return possible object is {@link RouteFromPoland }
	 * 
	 */
	public RouteFromPoland getRoute() {
		// Route returns null when the optional element was absent.
		return route;
	}

	/**
	 * Ustawia wartość właściwości route.
	 * 
	 * @param value
	 *            allowed object is {@link RouteFromPoland }
	 * 
	 */
	public void setRoute(RouteFromPoland value) {
		this.route = value;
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
	 * Pobiera wartość właściwości transportClose.
	 * 
	 * @return possible object is {@link TransportClose }
	 * 
	 */
	public TransportClose getTransportClose() {
		return transportClose;
	}

	/**
	 * Ustawia wartość właściwości transportClose.
	 * 
	 * @param value
	 *            allowed object is {@link TransportClose }
	 * 
	 */
	public void setTransportClose(TransportClose value) {
		this.transportClose = value;
	}

}
