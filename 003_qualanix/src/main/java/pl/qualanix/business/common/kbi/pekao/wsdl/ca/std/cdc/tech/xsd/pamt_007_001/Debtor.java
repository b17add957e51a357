package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Nm is always written before PstlAdr.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Debtor", propOrder = {
    "nm",
    "pstlAdr"
})
public class Debtor {

    // Required name of the debtor.
    @XmlElement(name = "Nm", required = true)
    protected String nm;
    // Optional postal address. A null value omits PstlAdr.
    @XmlElement(name = "PstlAdr")
    protected Address pstlAdr;

    /**
     * Gets the value of the nm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNm() {
        return nm;
    }

    /**
     * Sets the value of the nm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNm(String value) {
        this.nm = value;
    }

    /**
     * Gets the value of the pstlAdr property.
     * 
     * @return
     *     possible object is
     *     {@link Address }
     *     
     */
    public Address getPstlAdr() {
        return pstlAdr;
    }

    /**
     * Sets the value of the pstlAdr property.
     * 
     * @param value
     *     allowed object is
     *     {@link Address }
     *     
     */
    public void setPstlAdr(Address value) {
        this.pstlAdr = value;
    }

}
