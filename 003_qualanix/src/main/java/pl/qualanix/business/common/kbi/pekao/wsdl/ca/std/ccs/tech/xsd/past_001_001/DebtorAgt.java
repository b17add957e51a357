/*
 * Wraps a single required FinInstnId element holding a FinInstanceId, and serves as the DbtrAgt
 * child of GrpHeader.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DebtorAgt", propOrder = {"finInstnId"})
public class DebtorAgt {

    // A null value is rejected neither by the setter nor by unmarshalling without a schema.
    @XmlElement(name = "FinInstnId", required = true)
    protected FinInstanceId finInstnId;

    public FinInstanceId getFinInstnId() {
        return finInstnId;
    }

    public void setFinInstnId(FinInstanceId value) {
        this.finInstnId = value;
    }

}
