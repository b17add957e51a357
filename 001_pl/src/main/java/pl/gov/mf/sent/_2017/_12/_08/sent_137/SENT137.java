package pl.gov.mf.sent._2017._12._08.sent_137;

import java.math.BigDecimal;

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
 *         &lt;element name="TypeOfTransport" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}SentTransportTypeEnum"/>
 *         &lt;element name="TypeOfDeclaration" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}SentDeclarationTypeEnum"/>
 *         &lt;element name="GoodsSender" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}Trader"/>
 *         &lt;element name="GoodsRecipient" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}Trader"/>
 *         &lt;element name="CommonGoodsInformation">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="CodeCnClassification" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}PositiveDecimal8"/>
 *                   &lt;element name="TotalAmountOfGoods" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}PositiveDecimalWithPrecision5And2"/>
 *                   &lt;element name="UnitOfMeasure" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}SentUnitOfMeasureEnum"/>
 *                   &lt;element name="VATRate" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}SentVAtRateEnum" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Transport">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="PlannedStartCarriageDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *                   &lt;element name="PlaceOfLoading" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}GeoAddressPL"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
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
@XmlType(name = "", propOrder = { "typeOfTransport", "typeOfDeclaration",
		"goodsSender", "goodsRecipient", "commonGoodsInformation",
		"transport", "comments", "documentId", "responseAddress",
		"statements" })
@XmlRootElement(name = "SENT_137")
public class SENT137 {

	// Field access means JAXB reads and writes these fields directly, bypassing the accessors.
	// Each name in propOrder must match a field name, or creating the JAXBContext fails. propOrder
	// also fixes the order in which elements are written, so it has to follow the schema sequence.
	// TypeOfTransport is a schema enumeration but is held as a plain String, so any text is
	// accepted and written unchanged.
	@XmlElement(name = "TypeOfTransport", required = true)
	protected String typeOfTransport;
	// This is also a schema enumeration kept as a String. No value check happens in Java; only
	// schema validation on the marshaller or unmarshaller would catch a value outside the list.
	@XmlElement(name = "TypeOfDeclaration", required = true)
	protected String typeOfDeclaration;
	// required=true only describes the schema. Unless a Schema is set on the marshaller, a null
	// sender is left out of the output rather than raising an error. The same holds for every
	// required element below.
	@XmlElement(name = "GoodsSender", required = true)
	protected Trader goodsSender;
	@XmlElement(name = "GoodsRecipient", required = true)
	protected Trader goodsRecipient;
	// This is the anonymous nested type, so exactly one block appears per document, placed after
	// both traders.
	@XmlElement(name = "CommonGoodsInformation", required = true)
	protected SENT137.CommonGoodsInformation commonGoodsInformation;
	// This document uses its own nested Transport, which carries only the planned start date and
	// place of loading. SENT_200 and SENT_201 use the shared TransportRecipient type instead.
	@XmlElement(name = "Transport", required = true)
	protected SENT137.Transport transport;
	// Optional element: null omits Comments entirely. The restrictions of its schema type are
	// checked only when schema validation is switched on.
	@XmlElement(name = "Comments")
	protected String comments;
	// Optional element: null omits DocumentId. As with Comments, nothing here checks its content.
	@XmlElement(name = "DocumentId")
	protected String documentId;
	// Optional element: null omits ResponseAddress.
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Statements closes the sequence and is required, so it must stay last in propOrder.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Gets the value of the typeOfTransport property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypeOfTransport() {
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
	 * Gets the value of the commonGoodsInformation property.
	 * 
	 * @return possible object is {@link SENT137.CommonGoodsInformation }
	 * 
	 */
	public SENT137.CommonGoodsInformation getCommonGoodsInformation() {
		return commonGoodsInformation;
	}

	/**
	 * Sets the value of the commonGoodsInformation property.
	 * 
	 * @param value
	 *            allowed object is {@link SENT137.CommonGoodsInformation }
	 * 
	 */
	public void setCommonGoodsInformation(
			SENT137.CommonGoodsInformation value) {
		this.commonGoodsInformation = value;
	}

	/**
	 * Gets the value of the transport property.
	 * 
	 * @return possible object is {@link SENT137.Transport }
	 * 
	 */
	public SENT137.Transport getTransport() {
		return transport;
	}

	/**
	 * Sets the value of the transport property.
	 * 
	 * @param value
	 *            allowed object is {@link SENT137.Transport }
	 * 
	 */
	public void setTransport(SENT137.Transport value) {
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

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="CodeCnClassification" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}PositiveDecimal8"/>
	 *         &lt;element name="TotalAmountOfGoods" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}PositiveDecimalWithPrecision5And2"/>
	 *         &lt;element name="UnitOfMeasure" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}SentUnitOfMeasureEnum"/>
	 *         &lt;element name="VATRate" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}SentVAtRateEnum" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "codeCnClassification",
			"totalAmountOfGoods", "unitOfMeasure", "vatRate" })
	public static class CommonGoodsInformation {

		// The schema declares a decimal type, but the value is held as a String. The text is
		// therefore written exactly as given, and no numeric check happens here.
		@XmlElement(name = "CodeCnClassification", required = true)
		protected String codeCnClassification;
		// JAXB prints BigDecimal in plain notation with its scale kept, so 5 is written as "5" and
		// 5.00 as "5.00". No rounding, precision or positivity check happens here.
		@XmlElement(name = "TotalAmountOfGoods", required = true)
		protected BigDecimal totalAmountOfGoods;
		// This schema enumeration is held as a String, so any value passes on the Java side.
		@XmlElement(name = "UnitOfMeasure", required = true)
		protected String unitOfMeasure;
		// Optional element: null omits VATRate. It is also an enumeration held as a String.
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
			// The accessor is spelled VATRate while the field is vatRate. With field access, the
			// element name comes from the field annotation, so this spelling does not affect the
			// XML.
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

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="PlannedStartCarriageDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
	 *         &lt;element name="PlaceOfLoading" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}GeoAddressPL"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "plannedStartCarriageDate",
			"placeOfLoading" })
	public static class Transport {

		// @XmlSchemaType(name = "date") makes JAXB print only the year, month and day of the
		// calendar. If a timezone is set on the calendar, it is appended as an offset. Leave the
		// timezone undefined to get a bare date.
		@XmlElement(name = "PlannedStartCarriageDate", required = true)
		@XmlSchemaType(name = "date")
		protected XMLGregorianCalendar plannedStartCarriageDate;
		// Required; a null value is simply omitted when marshalling without validation.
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
