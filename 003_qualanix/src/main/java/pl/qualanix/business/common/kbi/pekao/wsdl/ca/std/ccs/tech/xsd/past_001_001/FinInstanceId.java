/*
 * Holds the text of the single required BIC element, used as FinInstnId inside DebtorAgt.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinInstanceId", propOrder = {"bic"})
public class FinInstanceId {

    // The field name bic, not the getter name getBIC, is what propOrder refers to.
    @XmlElement(name = "BIC", required = true)
    protected String bic;

    public String getBIC() {
        return bic;
    }

    public void setBIC(String value) {
        this.bic = value;
    }

}
