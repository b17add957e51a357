package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für PendingActivity2 complex type.
 * <p/>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p/>
 * <pre>
 * &lt;complexType name="PendingActivity2"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Tp" type="{urn:iso:std:iso:20022:tech:xsd:tsmt.016.001.03}Action2Code"/&gt;
 *         &lt;element name="Desc" type="{urn:iso:std:iso:20022:tech:xsd:tsmt.016.001.03}Max50Text" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PendingActivity2", propOrder = {
        "tp",
        "desc"
})
public class PendingActivity2 {

    // Tp is required and is written as the enum's string value. A null here leaves the message
    // without a valid required element, and this class does not stop that.
    @XmlElement(name = "Tp", required = true)
    @XmlSchemaType(name = "string")
    protected Action2Code tp;
    // Desc is optional (minOccurs 0). Leaving it null omits it. Its 50-character schema limit is
    // not checked here.
    @XmlElement(name = "Desc")
    protected String desc;

    /**
     * Ruft den Wert der tp-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Action2Code }
     */
    public Action2Code getTp() {
        return tp;
    }

    /**
     * Legt den Wert der tp-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Action2Code }
     */
    public void setTp(Action2Code value) {
        this.tp = value;
    }

    /**
     * Ruft den Wert der desc-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Legt den Wert der desc-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDesc(String value) {
        this.desc = value;
    }

}
