package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocumentDetails complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="DocumentDetails"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="RptType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="RptKind" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RptSize" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RptId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentDetails", propOrder = {
        "rptType",
        "rptKind",
        "rptSize",
        "rptId"
})
public class DocumentDetails {

    // The schema requires RptType and RptId and makes RptKind and RptSize optional. Without schema
    // validation this is not enforced, so any of the four may be null after unmarshalling.
    @XmlElement(name = "RptType", required = true)
    protected String rptType;
    @XmlElement(name = "RptKind")
    protected String rptKind;
    // Kept as text. Any numeric size must be parsed by the caller, and that parsing can fail on an
    // absent or non-numeric value.
    @XmlElement(name = "RptSize")
    protected String rptSize;
    // Last in propOrder, so it follows RptSize in the output regardless of field order in this
    // class.
    @XmlElement(name = "RptId", required = true)
    protected String rptId;

    /**
     * Gets the value of the rptType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRptType() {
        return rptType;
    }

    /**
     * Sets the value of the rptType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRptType(String value) {
        this.rptType = value;
    }

    /**
     * Gets the value of the rptKind property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRptKind() {
        return rptKind;
    }

    /**
     * Sets the value of the rptKind property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRptKind(String value) {
        this.rptKind = value;
    }

    /**
     * Gets the value of the rptSize property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRptSize() {
        return rptSize;
    }

    /**
     * Sets the value of the rptSize property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRptSize(String value) {
        this.rptSize = value;
    }

    /**
     * Gets the value of the rptId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRptId() {
        // Null when the response omitted RptId, even though the schema requires it.
        return rptId;
    }

    /**
     * Sets the value of the rptId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRptId(String value) {
        this.rptId = value;
    }

}
