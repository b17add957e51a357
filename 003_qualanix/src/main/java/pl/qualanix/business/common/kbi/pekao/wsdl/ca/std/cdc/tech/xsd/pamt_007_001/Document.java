package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class has no root-element annotation. To marshal it as a top-level element, wrap it with
 * ObjectFactory.createDocument(Document).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "depTran"
})
public class Document {

    // Required by the schema. Not enforced without validation.
    @XmlElement(name = "DepTran", required = true)
    protected DepositTransfer depTran;

    /**
     * Gets the value of the depTran property.
     * 
     * @return
     *     possible object is
     *     {@link DepositTransfer }
     *     
     */
    public DepositTransfer getDepTran() {
        return depTran;
    }

    /**
     * Sets the value of the depTran property.
     * 
     * @param value
     *     allowed object is
     *     {@link DepositTransfer }
     *     
     */
    public void setDepTran(DepositTransfer value) {
        this.depTran = value;
    }

}
