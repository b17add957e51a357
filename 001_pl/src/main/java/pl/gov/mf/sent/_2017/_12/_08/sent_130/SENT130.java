package pl.gov.mf.sent._2017._12._08.sent_130;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.ExitFromPoland;
import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoods;

/**
 * With field access JAXB reads and writes the fields directly and bypasses the getters and
 * setters, so logic added to them has no effect on the XML. propOrder sets the element order of
 * the output and must name every bound field exactly. Renaming a field without updating propOrder
 * makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "typeOfTransport", "typeOfDeclaration", "goodsSender", "goodsRecipient", "carrier",
		"commonGoodsInformation", "meansOfTransport", "goodsTransportDocuments", "transport", "comments", "documentId",
		"responseAddress", "statements" })
@XmlRootElement(name = "SENT_130")
public class SENT130 {

	// required=true marks the element as mandatory in the schema only. Unless a schema is set on
	// the marshaller, a null field is not rejected and the element is simply left out.
	@XmlElement(name = "TypeOfTransport", required = true)
	protected String typeOfTransport;
	@XmlElement(name = "TypeOfDeclaration", required = true)
	protected String typeOfDeclaration;
	// Sender, recipient and carrier share the Trader type and are told apart only by their element
	// names.
	@XmlElement(name = "GoodsSender", required = true)
	protected Trader goodsSender;
	@XmlElement(name = "GoodsRecipient", required = true)
	protected Trader goodsRecipient;
	@XmlElement(name = "Carrier", required = true)
	protected Trader carrier;
	@XmlElement(name = "CommonGoodsInformation", required = true)
	protected SENT130.CommonGoodsInformation commonGoodsInformation;
	@XmlElement(name = "MeansOfTransport", required = true)
	protected SENT130.MeansOfTransport meansOfTransport;
	// This element is optional. A null value is left out when marshalling, and the field stays
	// null after unmarshalling a document that lacks it.
	@XmlElement(name = "GoodsTransportDocuments")
	protected GoodsTransportDocuments goodsTransportDocuments;
	@XmlElement(name = "Transport", required = true)
	protected SENT130.Transport transport;
	// Comments, DocumentId and ResponseAddress are optional in the same way, so callers must
	// expect null here.
	@XmlElement(name = "Comments")
	protected String comments;
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Statements is required and is written last, after the optional elements, as set by
	// propOrder.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Gets the value of the typeOfTransport property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypeOfTransport() {
		// Every getter returns the field as it is. The field is null until it is set or
		// unmarshalled, and there are no defaults.
		return typeOfTransport;
	}

	/**
	 * Sets the value of the typeOfTransport property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTypeOfTransport(String value) {
		this.typeOfTransport = value;
	}

	/**
	 * Gets the value of the typeOfDeclaration property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypeOfDeclaration() {
		return typeOfDeclaration;
	}

	/**
	 * Sets the value of the typeOfDeclaration property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTypeOfDeclaration(String value) {
		this.typeOfDeclaration = value;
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
	 * Gets the value of the commonGoodsInformation property.
	 * 
	 * @return possible object is {@link SENT130.CommonGoodsInformation }
	 * 
	 */
	public SENT130.CommonGoodsInformation getCommonGoodsInformation() {
		return commonGoodsInformation;
	}

	/**
	 * Sets the value of the commonGoodsInformation property.
	 * 
	 * @param value
	 *            allowed object is {@link SENT130.CommonGoodsInformation }
	 * 
	 */
	public void setCommonGoodsInformation(SENT130.CommonGoodsInformation value) {
		this.commonGoodsInformation = value;
	}

	/**
	 * Gets the value of the meansOfTransport property.
	 * 
	 * @return possible object is {@link SENT130.MeansOfTransport }
	 * 
	 */
	public SENT130.MeansOfTransport getMeansOfTransport() {
		return meansOfTransport;
	}

	/**
	 * Sets the value of the meansOfTransport property.
	 * 
	 * @param value
	 *            allowed object is {@link SENT130.MeansOfTransport }
	 * 
	 */
	public void setMeansOfTransport(SENT130.MeansOfTransport value) {
		this.meansOfTransport = value;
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
	 * Gets the value of the transport property.
	 * 
	 * @return possible object is {@link SENT130.Transport }
	 * 
	 */
	public SENT130.Transport getTransport() {
		return transport;
	}

	/**
	 * Sets the value of the transport property.
	 * 
	 * @param value
	 *            allowed object is {@link SENT130.Transport }
	 * 
	 */
	public void setTransport(SENT130.Transport value) {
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

	// This is an anonymous nested type with no root element, and its own propOrder fixes the order
	// of its child elements.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "codeCnClassification", "totalAmountOfGoods", "unitOfMeasure", "vatRate" })
	public static class CommonGoodsInformation {

		@XmlElement(name = "CodeCnClassification", required = true)
		protected String codeCnClassification;
		// BigDecimal keeps the amount exact, with no floating-point rounding, and the scale given
		// is the scale written, so 10.50 stays 10.50.
		@XmlElement(name = "TotalAmountOfGoods", required = true)
		protected BigDecimal totalAmountOfGoods;
		@XmlElement(name = "UnitOfMeasure", required = true)
		protected String unitOfMeasure;
		// VATRate is optional and is held as a string, so no numeric parsing or range check
		// happens here.
		@XmlElement(name = "VATRate")
		protected String vatRate;

		/**
		 * Gets the value of the codeCnClassification property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCodeCnClassification() {
			return codeCnClassification;
		}

		/**
		 * Sets the value of the codeCnClassification property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCodeCnClassification(String value) {
			this.codeCnClassification = value;
		}

		/**
		 * Gets the value of the totalAmountOfGoods property.
		 * 
		 * @return possible object is {@link BigDecimal }
		 * 
		 */
		public BigDecimal getTotalAmountOfGoods() {
			return totalAmountOfGoods;
		}

		/**
		 * Sets the value of the totalAmountOfGoods property.
		 * 
		 * @param value
		 *            allowed object is {@link BigDecimal }
		 * 
		 */
		public void setTotalAmountOfGoods(BigDecimal value) {
			this.totalAmountOfGoods = value;
		}

		/**
		 * Gets the value of the unitOfMeasure property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getUnitOfMeasure() {
			return unitOfMeasure;
		}

		/**
		 * Sets the value of the unitOfMeasure property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setUnitOfMeasure(String value) {
			this.unitOfMeasure = value;
		}

		/**
		 * Gets the value of the vatRate property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getVATRate() {
			// The accessor is named getVATRate while the field is vatRate. With field access, only
			// the field and its @XmlElement name matter to the XML.
			return vatRate;
		}

		/**
		 * Sets the value of the vatRate property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setVATRate(String value) {
			this.vatRate = value;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "trainNumber", "wagonNumberAndAmountOfGoods" })
	public static class MeansOfTransport {

		@XmlElement(name = "TrainNumber")
		protected String trainNumber;
		// Each list entry becomes one WagonNumberAndAmountOfGoods element, in list order. There is
		// no setter, so callers change the list that the getter returns.
		@XmlElement(name = "WagonNumberAndAmountOfGoods", required = true)
		protected List<WagonNumberAndAmountOfGoods> wagonNumberAndAmountOfGoods;

		/**
		 * Gets the value of the trainNumber property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getTrainNumber() {
			return trainNumber;
		}

		/**
		 * Sets the value of the trainNumber property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setTrainNumber(String value) {
			this.trainNumber = value;
		}

		/**
		 * Gets the value of the wagonNumberAndAmountOfGoods property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the wagonNumberAndAmountOfGoods property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getWagonNumberAndAmountOfGoods().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link WagonNumberAndAmountOfGoods }
		 * 
		 * 
		 */
		public List<WagonNumberAndAmountOfGoods> getWagonNumberAndAmountOfGoods() {
			// The list is created on first access so the getter never returns null. An empty list
			// marshals as no elements even though the element is marked required.
			if (wagonNumberAndAmountOfGoods == null) {
				wagonNumberAndAmountOfGoods = new ArrayList<WagonNumberAndAmountOfGoods>();
			}
			return this.wagonNumberAndAmountOfGoods;
		}

	}

	// The three dates, the place of loading and the optional delivery and exit data are written in
	// the propOrder sequence.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "plannedStartCarriageDate", "startTransportDate", "endTransportDate",
			"placeOfLoading", "placeOfDelivery", "exitFromPoland" })
	public static class Transport {

		// All three dates are bound as xsd:date, so they are written as a date without a time of
		// day.
		@XmlElement(name = "PlannedStartCarriageDate", required = true)
		@XmlSchemaType(name = "date")
		protected XMLGregorianCalendar plannedStartCarriageDate;
		@XmlElement(name = "StartTransportDate", required = true)
		@XmlSchemaType(name = "date")
		protected XMLGregorianCalendar startTransportDate;
		// Nothing here checks that the planned, start and end dates are in order relative to each
		// other.
		@XmlElement(name = "EndTransportDate", required = true)
		@XmlSchemaType(name = "date")
		protected XMLGregorianCalendar endTransportDate;
		// PlaceOfLoading is required, while PlaceOfDelivery and ExitFromPoland are optional and
		// may be null.
		@XmlElement(name = "PlaceOfLoading", required = true)
		protected GeoAddressPL placeOfLoading;
		@XmlElement(name = "PlaceOfDelivery")
		protected GeoAddressPL placeOfDelivery;
		@XmlElement(name = "ExitFromPoland")
		protected ExitFromPoland exitFromPoland;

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
		 * Gets the value of the startTransportDate property.
		 * 
		 * @return possible object is {@link XMLGregorianCalendar }
		 * 
		 */
		public XMLGregorianCalendar getStartTransportDate() {
			return startTransportDate;
		}

		/**
		 * Sets the value of the startTransportDate property.
		 * 
		 * @param value
		 *            allowed object is {@link XMLGregorianCalendar }
		 * 
		 */
		public void setStartTransportDate(XMLGregorianCalendar value) {
			this.startTransportDate = value;
		}

		/**
		 * Gets the value of the endTransportDate property.
		 * 
		 * @return possible object is {@link XMLGregorianCalendar }
		 * 
		 */
		public XMLGregorianCalendar getEndTransportDate() {
			return endTransportDate;
		}

		/**
		 * Sets the value of the endTransportDate property.
		 * 
		 * @param value
		 *            allowed object is {@link XMLGregorianCalendar }
		 * 
		 */
		public void setEndTransportDate(XMLGregorianCalendar value) {
			this.endTransportDate = value;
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

		/**
		 * Gets the value of the placeOfDelivery property.
		 * 
		 * @return possible object is {@link GeoAddressPL }
		 * 
		 */
		public GeoAddressPL getPlaceOfDelivery() {
			return placeOfDelivery;
		}

		/**
		 * Sets the value of the placeOfDelivery property.
		 * 
		 * @param value
		 *            allowed object is {@link GeoAddressPL }
		 * 
		 */
		public void setPlaceOfDelivery(GeoAddressPL value) {
			this.placeOfDelivery = value;
		}

		/**
		 * Gets the value of the exitFromPoland property.
		 * 
		 * @return possible object is {@link ExitFromPoland }
		 * 
		 */
		public ExitFromPoland getExitFromPoland() {
			return exitFromPoland;
		}

		/**
		 * Sets the value of the exitFromPoland property.
		 * 
		 * @param value
		 *            allowed object is {@link ExitFromPoland }
		 * 
		 */
		public void setExitFromPoland(ExitFromPoland value) {
			this.exitFromPoland = value;
		}

	}

}
