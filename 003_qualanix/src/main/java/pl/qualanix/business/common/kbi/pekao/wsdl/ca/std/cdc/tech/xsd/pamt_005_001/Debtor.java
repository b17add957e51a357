package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Debtor complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Debtor">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Nm" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PstlAdr" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}Address" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Debtor", propOrder = {
    "nm",
    "pstlAdr"
})
public class Debtor {

    // Required name. Null drops Nm from the output rather than failing.
    @XmlElement(name = "Nm", required = true)
    protected String nm;
    // Optional and typed Address, which unlike the creditor's Address2 can also carry a Ctry
    // element. Null leaves out PstlAdr, but an Address with no lines and no country writes an
    // empty PstlAdr element.
    @XmlElement(name = "PstlAdr")
    protected Address pstlAdr;

    /**
     * Gets the value of the nm property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNm() {
        return nm;
    }

    /**
     * Sets the value of the nm property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setNm(String value) {
        this.nm = value;
    }

    /**
     * Gets the value of the pstlAdr property.
     *
     * @return possible object is
     * {@link Address }
     */
    public Address getPstlAdr() {
        return pstlAdr;
    }

    /**
     * Sets the value of the pstlAdr property.
     *
     * @param value allowed object is
     * {@link Address }
     */
    public void setPstlAdr(Address value) {
        this.pstlAdr = value;
    }

}
