package pl.gov.mf.sent._2017._12._08.sent_131;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * Field access means the getters and setters do not affect the XML. propOrder fixes the output
 * order and must match the field names exactly, or JAXBContext creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "multipleSentNumber", "senderKey", "goodsSender", "goodsRecipient", "transport",
		"comments", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_131")
public class SENT131 {

	// MultipleSentNumber and SenderKey come first in the output. required=true affects the schema
	// only, so a null value is left out unless a schema is set on the marshaller.
	@XmlElement(name = "MultipleSentNumber", required = true)
	protected String multipleSentNumber;
	@XmlElement(name = "SenderKey", required = true)
	protected String senderKey;
	// Sender and recipient share the Trader type and are told apart only by their element names.
	@XmlElement(name = "GoodsSender", required = true)
	protected Trader goodsSender;
	@XmlElement(name = "GoodsRecipient", required = true)
	protected Trader goodsRecipient;
	// SENT131.Transport holds only the planned start date and the place of loading.
	@XmlElement(name = "Transport", required = true)
	protected SENT131.Transport transport;
	// Comments, DocumentId and ResponseAddress are optional and stay null when absent, so callers
	// must check for null.
	@XmlElement(name = "Comments")
	protected String comments;
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Statements is required and is written last, after the optional elements.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Gets the value of the multipleSentNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMultipleSentNumber() {
		return multipleSentNumber;
	}

	/**
	 * Sets the value of the multipleSentNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMultipleSentNumber(String value) {
		this.multipleSentNumber = value;
	}

	/**
	 * Gets the value of the senderKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenderKey() {
		return senderKey;
	}

	/**
	 * Sets the value of the senderKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSenderKey(String value) {
		this.senderKey = value;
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
	 * Gets the value of the transport property.
	 * 
	 * @return possible object is {@link SENT131.Transport }
	 * 
	 */
	public SENT131.Transport getTransport() {
		return transport;
	}

	/**
	 * Sets the value of the transport property.
	 * 
	 * @param value
	 *            allowed object is {@link SENT131.Transport }
	 * 
	 */
	public void setTransport(SENT131.Transport value) {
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

	// This is an anonymous nested type with no root element, so it is marshalled only inside a
	// SENT131.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "plannedStartCarriageDate", "placeOfLoading" })
	public static class Transport {

		// The date is bound as xsd:date, so it is written without a time of day.
		@XmlElement(name = "PlannedStartCarriageDate", required = true)
		@XmlSchemaType(name = "date")
		protected XMLGregorianCalendar plannedStartCarriageDate;
		@XmlElement(name = "PlaceOfLoading", required = true)
		protected GeoAddressPL placeOfLoading;

		/**
		 * Gets the value of the plannedStartCarriageDate property.
		 * 
		 * @return possible object is {@link XMLGregorianCalendar }
		 * 
		 */
		public XMLGregorianCalendar getPlannedStartCarriageDate() {
			return plannedStartCarriageDate;
		}

		/**
		 * Sets the value of the plannedStartCarriageDate property.
		 * 
		 * @param value
		 *            allowed object is {@link XMLGregorianCalendar }
		 * 
		 */
		public void setPlannedStartCarriageDate(XMLGregorianCalendar value) {
			this.plannedStartCarriageDate = value;
		}

		/**
		 * Gets the value of the placeOfLoading property.
		 * 
		 * @return possible object is {@link GeoAddressPL }
		 * 
		 */
		public GeoAddressPL getPlaceOfLoading() {
			return placeOfLoading;
		}

		/**
		 * Sets the value of the placeOfLoading property.
		 * 
		 * @param value
		 *            allowed object is {@link GeoAddressPL }
		 * 
		 */
		public void setPlaceOfLoading(GeoAddressPL value) {
			this.placeOfLoading = value;
		}

	}

}
