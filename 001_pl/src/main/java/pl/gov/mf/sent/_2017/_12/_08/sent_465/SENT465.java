package pl.gov.mf.sent._2017._12._08.sent_465;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.ZSLOperatorData;

/**
 * Field access binds the fields directly. propOrder names fields and fixes the order of the three
 * elements. All three are marked required, but JAXB does not check that without a Schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "registeredInfo", "zslOperator", "zslOperatorData" })
@XmlRootElement(name = "SENT_465")
public class SENT465 {

	// A null registeredInfo is omitted from the output rather than rejected.
	@XmlElement(name = "RegisteredInfo", required = true)
	protected SENT465.RegisteredInfo registeredInfo;
	@XmlElement(name = "ZSLOperator", required = true)
	protected Trader zslOperator;
	@XmlElement(name = "ZSLOperatorData", required = true)
	protected ZSLOperatorData zslOperatorData;

	/**
	 * Pobiera wartość właściwości registeredInfo.
	 * 
	 * @return possible object is
	 *         {@link SENT465.RegisteredInfo }
	 * 
	 */
	public SENT465.RegisteredInfo getRegisteredInfo() {
		return registeredInfo;
	}

	/**
	 * Ustawia wartość właściwości registeredInfo.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link SENT465.RegisteredInfo }
	 * 
	 */
	public void setRegisteredInfo(SENT465.RegisteredInfo value) {
		this.registeredInfo = value;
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
	 * Pobiera wartość właściwości zslOperatorData.
	 * 
	 * @return possible object is {@link ZSLOperatorData }
	 * 
	 */
	public ZSLOperatorData getZSLOperatorData() {
		return zslOperatorData;
	}

	/**
	 * Ustawia wartość właściwości zslOperatorData.
	 * 
	 * @param value
	 *            allowed object is {@link ZSLOperatorData }
	 * 
	 */
	public void setZSLOperatorData(ZSLOperatorData value) {
		this.zslOperatorData = value;
	}

	/**
	 * <p>
	 * Klasa Java dla anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "sourceDocumentId", "checksumOfSourceDocument" })
	public static class RegisteredInfo {

		// Stored exactly as given. This element has no whitespace adapter, unlike the checksum
		// below.
		@XmlElement(name = "SourceDocumentId", required = true)
		protected String sourceDocumentId;
		// CollapsedStringAdapter applies xs:token rules on read: it trims both ends and turns
		// inner whitespace runs into single spaces. For example, "  ab   cd " is read as "ab cd".
		// Marshalling writes the value unchanged.
		@XmlElement(name = "ChecksumOfSourceDocument", required = true)
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		@XmlSchemaType(name = "token")
		protected String checksumOfSourceDocument;

		/**
		 * Pobiera wartość właściwości sourceDocumentId.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getSourceDocumentId() {
			return sourceDocumentId;
		}

		/**
		 * Ustawia wartość właściwości sourceDocumentId.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setSourceDocumentId(String value) {
			this.sourceDocumentId = value;
		}

		/**
		 * Pobiera wartość właściwości checksumOfSourceDocument.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getChecksumOfSourceDocument() {
			return checksumOfSourceDocument;
		}

		/**
		 * Ustawia wartość właściwości checksumOfSourceDocument.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setChecksumOfSourceDocument(String value) {
			this.checksumOfSourceDocument = value;
		}

	}

}
