package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExchangeTransfer complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ExchangeTransfer"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="GrpHdr" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}GroupHeader"/&gt;
 *         &lt;element name="PmtInf" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}PaymentInformation" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExchangeTransfer", propOrder = {"grpHdr", "pmtInf"})
public class ExchangeTransfer {

	// Written before PmtInf as propOrder dictates. Renaming either field means updating propOrder
	// to match.
	@XmlElement(name = "GrpHdr", required = true)
	protected GroupHeader grpHdr;
	// There is no setter, so callers and JAXB both fill this list in place. An empty list marshals
	// to no PmtInf elements at all, even though the schema asks for at least one.
	@XmlElement(name = "PmtInf", required = true)
	protected List<PaymentInformation> pmtInf;

	/**
	 * Gets the value of the grpHdr property.
	 * * @return possible object is
	 * {@link GroupHeader }
	 */
	public GroupHeader getGrpHdr() {
		return grpHdr;
	}

	/**
	 * Sets the value of the grpHdr property.
	 * * @param value allowed object is
	 * {@link GroupHeader }
	 */
	public void setGrpHdr(GroupHeader value) {
		this.grpHdr = value;
	}

	/**
	 * Gets the value of the pmtInf property.
	 * <p/>
	 * <p/>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the pmtInf property.
	 * <p/>
	 * <p/>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getPmtInf().add(newItem);
	 * </pre>
	 * <p/>
	 * <p/>
	 * <p/>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PaymentInformation }
	 */
	public List<PaymentInformation> getPmtInf() {
		// Created on first access so the getter never returns null. The list returned is the
		// stored one, not a copy.
		if (pmtInf == null) {
			pmtInf = new ArrayList<PaymentInformation>();
		}
		return pmtInf;
	}

}
