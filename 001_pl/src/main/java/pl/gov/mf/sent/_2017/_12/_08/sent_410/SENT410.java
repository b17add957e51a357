package pl.gov.mf.sent._2017._12._08.sent_410;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.NewChangedKeys;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredInfo;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "registeredSentInfo",
    "newChangedKeys"
})
@XmlRootElement(name = "SENT_410")
public class SENT410 {

	// The RegisteredSentInfo and NewChangedKeys elements take this package's namespace. Their
	// inner elements follow the mapping declared for their own classes.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	// required only marks the schema. Marshalling a null here omits the element instead of
	// failing.
	@XmlElement(name = "RegisteredSentInfo", required = true)
	protected RegisteredInfo registeredSentInfo;
	@XmlElement(name = "NewChangedKeys", required = true)
	protected NewChangedKeys newChangedKeys;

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
		// The setter stores the reference as given, so later changes to that object show up in the
		// marshalled output.
		this.registeredSentInfo = value;
	}

	/**
	 * Gets the value of the newChangedKeys property.
	 *
	 * @return possible object is {@link NewChangedKeys }
	 *
	 */
	public NewChangedKeys getNewChangedKeys() {
		return newChangedKeys;
	}

	/**
	 * Sets the value of the newChangedKeys property.
	 *
	 * @param value
	 *            allowed object is {@link NewChangedKeys }
	 *
	 */
	public void setNewChangedKeys(NewChangedKeys value) {
		this.newChangedKeys = value;
	}

}
