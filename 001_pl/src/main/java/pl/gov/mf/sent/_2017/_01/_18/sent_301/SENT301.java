package pl.gov.mf.sent._2017._01._18.sent_301;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._01._18.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Route;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TraderIDNull;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "carrierKey", "carrier",
		"goodsSender", "goodsRecipient", "meansOfTransport",
		"goodsInformation", "route", "comments", "documentId",
		"responseAddress", "statements" })
@XmlRootElement(name = "SENT_301")
public class SENT301 {

	// JAXB binds these fields directly, not the accessors. propOrder lists these field names, so
	// renaming a field without updating it makes JAXBContext creation fail. SentNumber and
	// CarrierKey come first, ahead of Carrier, which is where SENT_300 begins.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	@XmlElement(name = "CarrierKey", required = true)
	protected String carrierKey;
	// GoodsSender and GoodsRecipient use TraderIDNull, while Carrier uses Trader.
	@XmlElement(name = "Carrier", required = true)
	protected Trader carrier;
	@XmlElement(name = "GoodsSender", required = true)
	protected TraderIDNull goodsSender;
	@XmlElement(name = "GoodsRecipient", required = true)
	protected TraderIDNull goodsRecipient;
	@XmlElement(name = "MeansOfTransport", required = true)
	protected MeansOfTransport meansOfTransport;
	// Same element name as in SENT_300 but a different type, GoodsTransportDocuments, so a
	// SENT_300 GoodsInformation object cannot be set here.
	@XmlElement(name = "GoodsInformation", required = true)
	protected GoodsTransportDocuments goodsInformation;
	@XmlElement(name = "Route", required = true)
	protected Route route;
	// Comments, DocumentId and ResponseAddress are optional. A null value omits the element, while
	// an empty string writes an empty element.
	@XmlElement(name = "Comments")
	protected String comments;
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// required only shapes a generated schema. Without schema validation on the marshaller, a null
	// required field is just left out of the XML.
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
		// Stored exactly as given; no format, length or null check happens here.
		this.sentNumber = value;
	}

	/**
	 * Gets the value of the carrierKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCarrierKey() {
		return carrierKey;
	}

	/**
	 * Sets the value of the carrierKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCarrierKey(String value) {
		// The key is kept as passed, with no trimming or validation.
		this.carrierKey = value;
	}

	/**
	 * Gets the value of the carrier property.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getCarrier() {
		// Returns the stored reference, so changes to it alter this document.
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
	 * Gets the value of the goodsSender property.
	 * 
	 * @return possible object is {@link TraderIDNull }
	 * 
	 */
	public TraderIDNull getGoodsSender() {
		return goodsSender;
	}

	/**
	 * Sets the value of the goodsSender property.
	 * 
	 * @param value
	 *            allowed object is {@link TraderIDNull }
	 * 
	 */
	public void setGoodsSender(TraderIDNull value) {
		this.goodsSender = value;
	}

	/**
	 * Gets the value of the goodsRecipient property.
	 * 
	 * @return possible object is {@link TraderIDNull }
	 * 
	 */
	public TraderIDNull getGoodsRecipient() {
		return goodsRecipient;
	}

	/**
	 * Sets the value of the goodsRecipient property.
	 * 
	 * @param value
	 *            allowed object is {@link TraderIDNull }
	 * 
	 */
	public void setGoodsRecipient(TraderIDNull value) {
		this.goodsRecipient = value;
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
	 * Gets the value of the goodsInformation property.
	 * 
	 * @return possible object is {@link GoodsTransportDocuments }
	 * 
	 */
	public GoodsTransportDocuments getGoodsInformation() {
		return goodsInformation;
	}

	/**
	 * Sets the value of the goodsInformation property.
	 * 
	 * @param value
	 *            allowed object is {@link GoodsTransportDocuments }
	 * 
	 */
	public void setGoodsInformation(GoodsTransportDocuments value) {
		this.goodsInformation = value;
	}

	/**
	 * Gets the value of the route property.
	 * 
	 * @return possible object is {@link Route }
	 * 
	 */
	public Route getRoute() {
		return route;
	}

	/**
	 * Sets the value of the route property.
	 * 
	 * @param value
	 *            allowed object is {@link Route }
	 * 
	 */
	public void setRoute(Route value) {
		this.route = value;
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
