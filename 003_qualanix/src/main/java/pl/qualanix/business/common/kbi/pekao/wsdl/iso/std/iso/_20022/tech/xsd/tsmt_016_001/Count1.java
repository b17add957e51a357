package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Count1 complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Count1"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Nb" type="{urn:iso:std:iso:20022:tech:xsd:tsmt.016.001.03}Max15NumericText"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Count1", propOrder = {
        "nb"
})
public class Count1 {

    // Nb is held as BigInteger, which keeps the number but not its text. For example, "007" reads
    // back as 7 and is written as "7". Negative or longer-than-15-digit values are not refused
    // here.
    @XmlElement(name = "Nb", required = true)
    protected BigInteger nb;

    /**
     * Ruft den Wert der nb-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getNb() {
        return nb;
    }

    /**
     * Legt den Wert der nb-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setNb(BigInteger value) {
        this.nb = value;
    }

}
