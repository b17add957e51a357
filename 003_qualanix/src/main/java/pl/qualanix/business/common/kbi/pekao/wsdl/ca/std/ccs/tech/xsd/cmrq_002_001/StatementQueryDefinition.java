package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information required from a system to specify a query definition.
 *
 * <p>Java class for StatementQueryDefinition complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="StatementQueryDefinition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="StmtCrit" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}StatementCriteria"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatementQueryDefinition",
         propOrder = {
             "stmtCrit"
         })
public class StatementQueryDefinition {

    /**
     * Contains a set of filter values that the originating system can use to search for the statements.
     */
    @XmlElement(name = "StmtCrit", required = true)
    protected StatementCriteria stmtCrit;

    /**
     * Gets the value of the stmtCrit property.
     *
     * @return
     * possible object is
     * {@link StatementCriteria }
     *
     */
    public StatementCriteria getStmtCrit() {
        // Returns the stored object itself, not a copy, so changes made through it appear in the
        // next marshal. It is null until set or unmarshalled.
        return stmtCrit;
    }

    /**
     * Sets the value of the stmtCrit property.
     *
     * @param value
     * allowed object is
     * {@link StatementCriteria }
     *
     */
    public void setStmtCrit(StatementCriteria value) {
        // Under FIELD access JAXB writes the field directly, so a check added here would not run
        // on unmarshal. A null value leaves the required StmtCrit element out of the output.
        this.stmtCrit = value;
    }

}
