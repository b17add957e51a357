package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Range of values that you want to include in the search for statement files.
 *
 * <p>Java class for StatementValueSearch complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="StatementValueSearch">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DtSch" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}DatePeriodDetails"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatementValueSearch",
         propOrder = {
             "dtSch"
         })
public class StatementValueSearch {

    /**
     * Consists of the date and time of the interval to be matched.
     */
    @XmlElement(name = "DtSch", required = true)
    protected DatePeriodDetails dtSch;

    /**
     * Gets the value of the dtSch property.
     *
     * @return
     * possible object is
     * {@link DatePeriodDetails }
     *
     */
    public DatePeriodDetails getDtSch() {
        // Returns the stored period object itself, so edits made through it change what is
        // marshalled. It is null until set or unmarshalled.
        return dtSch;
    }

    /**
     * Sets the value of the dtSch property.
     *
     * @param value
     * allowed object is
     * {@link DatePeriodDetails }
     *
     */
    public void setDtSch(DatePeriodDetails value) {
        // JAXB bypasses this setter and fills the field directly. Passing null drops the required
        // DtSch element, and a validating peer rejects the message.
        this.dtSch = value;
    }

}
