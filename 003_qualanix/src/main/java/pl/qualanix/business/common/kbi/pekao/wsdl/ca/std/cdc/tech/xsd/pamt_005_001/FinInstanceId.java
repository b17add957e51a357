package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FinInstanceId complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="FinInstanceId"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ClrSysId" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}ClearingSystemIdentification"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinInstanceId", propOrder = {"clrSysId"})
public class FinInstanceId {

	// This is the only child. The required flag is not checked when marshalling, so a null value
	// just drops ClrSysId and yields an empty FinInstanceId element.
	@XmlElement(name = "ClrSysId", required = true)
	protected ClearingSystemIdentification clrSysId;

	/**
	 * Gets the value of the clrSysId property.
	 *
	 * @return possible object is
	 * {@link ClearingSystemIdentification }
	 */
	public ClearingSystemIdentification getClrSysId() {
		return clrSysId;
	}

	/**
	 * Sets the value of the clrSysId property.
	 *
	 * @param value allowed object is
	 *              {@link ClearingSystemIdentification }
	 */
	public void setClrSysId(ClearingSystemIdentification value) {
		this.clrSysId = value;
	}

}
