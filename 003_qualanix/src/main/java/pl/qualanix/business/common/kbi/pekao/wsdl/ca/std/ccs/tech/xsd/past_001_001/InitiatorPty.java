/*
 * Binds the InitgPty content of GrpHeader: a required Nm text element followed by a required
 * PstlAdr element of type PstlAddress.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitiatorPty", propOrder = {"nm", "pstlAdr"})
public class InitiatorPty {

    @XmlElement(name = "Nm", required = true)
    protected String nm;
    // The PstlAddress is held by reference, so later changes to it show in what gets marshalled.
    @XmlElement(name = "PstlAdr", required = true)
    protected PstlAddress pstlAdr;

    public String getNm() {
        return nm;
    }

    public void setNm(String value) {
        this.nm = value;
    }

    public PstlAddress getPstlAdr() {
        return pstlAdr;
    }

    public void setPstlAdr(PstlAddress value) {
        this.pstlAdr = value;
    }

}
