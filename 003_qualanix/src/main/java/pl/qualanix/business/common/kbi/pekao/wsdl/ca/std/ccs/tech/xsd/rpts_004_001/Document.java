package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Document complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Document">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetRpt" type="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}GetDocument"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "getRpt"
})
public class Document {

    // The element is GetRpt and the field is getRpt, so the accessor becomes getGetRpt. With FIELD
    // access the field name, not the accessor, must match propOrder.
    @XmlElement(name = "GetRpt", required = true)
    protected GetDocument getRpt;

    /**
     * Gets the value of the getRpt property.
     * 
     * @return
     *     possible object is
     *     {@link GetDocument }
     *     
     */
    public GetDocument getGetRpt() {
        return getRpt;
    }

    /**
     * Sets the value of the getRpt property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetDocument }
     *     
     */
    public void setGetRpt(GetDocument value) {
        // Takes null without complaint, though the schema requires GetRpt.
        this.getRpt = value;
    }

}
