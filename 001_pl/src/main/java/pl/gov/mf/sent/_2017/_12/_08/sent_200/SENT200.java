package pl.gov.mf.sent._2017._12._08.sent_200;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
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
 *         &lt;element name="TypeOfTransport" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}SentTransportTypeEnum"/>
 *         &lt;element name="GoodsRecipient" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}Trader"/>
 *         &lt;element name="GoodsSender" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}Trader"/>
 *         &lt;element name="Transport" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}TransportRecipient"/>
 *         &lt;element name="GoodsInformation" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENT_Types.xsd}GoodsInformation" maxOccurs="unbounded"/>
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
@XmlType(name = "", propOrder = { "typeOfTransport", "goodsRecipient",
		"goodsSender", "transport", "goodsInformation", "comments",
		"documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_200")
public class SENT200 {

	// Here GoodsRecipient comes before GoodsSender, the reverse of SENT_137. propOrder sets this
	// order, so it must change together with the schema. TypeOfTransport is held as a String with
	// no enumeration check.
	@XmlElement(name = "TypeOfTransport", required = true)
	protected String typeOfTransport;
	@XmlElement(name = "GoodsRecipient", required = true)
	protected Trader goodsRecipient;
	@XmlElement(name = "GoodsSender", required = true)
	protected Trader goodsSender;
	// This uses the shared TransportRecipient type, not a nested class.
	@XmlElement(name = "Transport", required = true)
	protected TransportRecipient transport;
	// The repeating element is bound to a List, and each entry becomes one GoodsInformation
	// element in list order. There is no setter; when unmarshalling, JAXB fills the field
	// directly.
	@XmlElement(name = "GoodsInformation", required = true)
	protected List<GoodsInformation> goodsInformation;
	// Optional element: null omits Comments; the same applies to DocumentId and ResponseAddress
	// below.
	@XmlElement(name = "Comments")
	protected String comments;
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Statements is required and must remain last in propOrder.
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
		// Lazy creation means callers never receive null. An empty list still marshals to no
		// GoodsInformation elements, while the schema sequence expects at least one.
		if (goodsInformation == null) {
			goodsInformation = new ArrayList<GoodsInformation>();
		}
		return this.goodsInformation;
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
