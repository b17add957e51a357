package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PersonIdentification complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="PersonIdentification"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Othr" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}GenericPersonIdentification" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonIdentification", propOrder = {"othr"})
public class PersonIdentification {

	// Optional (minOccurs 0), so this type may be empty. A null Othr yields an element with no
	// children, which the schema allows.
	@XmlElement(name = "Othr")
	protected GenericPersonIdentification othr;

	/**
	 * Gets the value of the othr property.
	 *
	 * @return possible object is
	 * {@link GenericPersonIdentification }
	 */
	public GenericPersonIdentification getOthr() {
		return othr;
	}

	/**
	 * Sets the value of the othr property.
	 *
	 * @param value allowed object is
	 *              {@link GenericPersonIdentification }
	 */
	public void setOthr(GenericPersonIdentification value) {
		this.othr = value;
	}

}
