package pl.gov.mf.sent._2017._12._08.sent_455;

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
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "registeredInfo", "wsSystemTrader", "zslOperatorData" })
@XmlRootElement(name = "SENT_455")
public class SENT455 {

	// All three children are required and written in propOrder order. A null one is omitted
	// silently, not rejected.
	@XmlElement(name = "RegisteredInfo", required = true)
	protected SENT455.RegisteredInfo registeredInfo;
	@XmlElement(name = "WsSystemTrader", required = true)
	protected Trader wsSystemTrader;
	// The getter and setter use upper-case ZSL while the field uses lower case. With field access,
	// only the annotation's element name matters on the wire.
	@XmlElement(name = "ZSLOperatorData", required = true)
	protected ZSLOperatorData zslOperatorData;

	/**
	 * Gets the value of the registeredInfo property.
	 * 
	 * @return possible object is {@link SENT455.RegisteredInfo }
	 * 
	 */
	public SENT455.RegisteredInfo getRegisteredInfo() {
		return registeredInfo;
	}

	/**
	 * Sets the value of the registeredInfo property.
	 * 
	 * @param value
	 *        allowed object is {@link SENT455.RegisteredInfo }
	 * 
	 */
	public void setRegisteredInfo(SENT455.RegisteredInfo value) {
		this.registeredInfo = value;
	}

	/**
	 * Gets the value of the wsSystemTrader property.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getWsSystemTrader() {
		return wsSystemTrader;
	}

	/**
	 * Sets the value of the wsSystemTrader property.
	 * 
	 * @param value
	 *        allowed object is {@link Trader }
	 * 
	 */
	public void setWsSystemTrader(Trader value) {
		this.wsSystemTrader = value;
	}

	/**
	 * Gets the value of the zslOperatorData property.
	 * 
	 * @return possible object is {@link ZSLOperatorData }
	 * 
	 */
	public ZSLOperatorData getZSLOperatorData() {
		return zslOperatorData;
	}

	/**
	 * Sets the value of the zslOperatorData property.
	 * 
	 * @param value
	 *        allowed object is {@link ZSLOperatorData }
	 * 
	 */
	public void setZSLOperatorData(ZSLOperatorData value) {
		this.zslOperatorData = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "sourceDocumentId", "checksumOfSourceDocument" })
	public static class RegisteredInfo {

		// Both fields are required. The source document ID is kept exactly as read, with no
		// whitespace handling.
		@XmlElement(name = "SourceDocumentId", required = true)
		protected String sourceDocumentId;
		// The adapter matches the schema token type. On unmarshal, leading and trailing whitespace
		// is stripped and inner runs collapse to one space, so "  ab\n cd " reads as "ab cd".
		// Marshalling writes the string unchanged.
		@XmlElement(name = "ChecksumOfSourceDocument", required = true)
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		@XmlSchemaType(name = "token")
		protected String checksumOfSourceDocument;

		/**
		 * Gets the value of the sourceDocumentId property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getSourceDocumentId() {
			return sourceDocumentId;
		}

		/**
		 * Sets the value of the sourceDocumentId property.
		 * 
		 * @param value
		 *        allowed object is {@link String }
		 * 
		 */
		public void setSourceDocumentId(String value) {
			this.sourceDocumentId = value;
		}

		/**
		 * Gets the value of the checksumOfSourceDocument property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getChecksumOfSourceDocument() {
			return checksumOfSourceDocument;
		}

		/**
		 * Sets the value of the checksumOfSourceDocument property.
		 * 
		 * @param value
		 *        allowed object is {@link String }
		 * 
		 */
		public void setChecksumOfSourceDocument(String value) {
			this.checksumOfSourceDocument = value;
		}

	}

}
