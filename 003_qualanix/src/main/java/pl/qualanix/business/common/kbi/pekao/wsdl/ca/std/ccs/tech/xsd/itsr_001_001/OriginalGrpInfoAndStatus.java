/*
 * Holds three values that JAXB binds to the OrgnlMsgId, OrgnlMsgNmId and OrgnlNbOfTxs child
 * elements, written in that order and in the namespace set by this package's package-info. JAXB
 * reads and writes the fields directly, so the getters and setters serve only calling code.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OriginalGrpInfoAndStatus", propOrder = {"orgnlMsgId", "orgnlMsgNmId", "orgnlNbOfTxs"})
public class OriginalGrpInfoAndStatus {

    // All three are marked required, but that only shapes a generated schema; unmarshalling
    // without a schema set leaves a missing element as null.
    @XmlElement(name = "OrgnlMsgId", required = true)
    protected String orgnlMsgId;
    @XmlElement(name = "OrgnlMsgNmId", required = true)
    protected String orgnlMsgNmId;
    // BigInteger takes any integer size, so a large count cannot overflow when read.
    @XmlElement(name = "OrgnlNbOfTxs", required = true)
    protected BigInteger orgnlNbOfTxs;

    public String getOrgnlMsgId() {
        return orgnlMsgId;
    }

    public void setOrgnlMsgId(String value) {
        this.orgnlMsgId = value;
    }

    public String getOrgnlMsgNmId() {
        return orgnlMsgNmId;
    }

    public void setOrgnlMsgNmId(String value) {
        this.orgnlMsgNmId = value;
    }

    public BigInteger getOrgnlNbOfTxs() {
        return orgnlNbOfTxs;
    }

    public void setOrgnlNbOfTxs(BigInteger value) {
        this.orgnlNbOfTxs = value;
    }

}
