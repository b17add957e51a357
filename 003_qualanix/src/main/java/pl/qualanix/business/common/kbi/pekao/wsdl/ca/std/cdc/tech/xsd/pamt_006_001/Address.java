package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements are optional. propOrder puts AdrLine before Ctry in the output, and every name
 * listed there must match a field, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = {"adrLine", "ctry"})
public class Address {

    @XmlElement(name = "AdrLine")
    protected List<String> adrLine;
    @XmlElement(name = "Ctry")
    protected String ctry;

    /**
     * Gets the value of the adrLine property.
     *
     * <p>This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the adrLine property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     * getAdrLine().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list String
     */
    public List<String> getAdrLine() {
        // Created on first access so callers never get null. An empty list writes no AdrLine
        // elements.
        if (adrLine == null) {
            adrLine = new ArrayList<String>();
        }
        return this.adrLine;
    }

    /**
     * Gets the value of the ctry property.
     *
     * @return possible object is {@link String }
     */
    public String getCtry() {
        return ctry;
    }

    /**
     * Sets the value of the ctry property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCtry(String value) {
        this.ctry = value;
    }

}
