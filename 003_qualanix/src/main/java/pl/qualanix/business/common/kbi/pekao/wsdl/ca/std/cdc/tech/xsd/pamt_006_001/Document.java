package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The field is named getIntrRate, hence the accessor getGetIntrRate. propOrder refers to the field
 * name, so renaming the field means renaming the propOrder entry too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {"getIntrRate"})
public class Document {

    @XmlElement(name = "GetIntrRate", required = true)
    protected GetIntrestRate getIntrRate;

    /**
     * Gets the value of the getIntrRate property.
     *
     * @return possible object is {@link GetIntrestRate }
     */
    public GetIntrestRate getGetIntrRate() {
        return getIntrRate;
    }

    /**
     * Sets the value of the getIntrRate property.
     *
     * @param value allowed object is {@link GetIntrestRate }
     */
    public void setGetIntrRate(GetIntrestRate value) {
        this.getIntrRate = value;
    }

}
