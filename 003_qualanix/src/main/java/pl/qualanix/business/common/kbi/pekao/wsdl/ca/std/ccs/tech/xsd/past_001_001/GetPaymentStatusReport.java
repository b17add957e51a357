/*
 * Body of Document: a GrpHdr element followed by an OrgnlGrpInfAndSts element, both marked
 * required, typed as GrpHeader and this package's OriginalGrpInfoAndStatus.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPaymentStatusReport", propOrder = {"grpHdr", "orgnlGrpInfAndSts"})
public class GetPaymentStatusReport {

    @XmlElement(name = "GrpHdr", required = true)
    protected GrpHeader grpHdr;
    // This is the OriginalGrpInfoAndStatus from this same package, not the like-named class bound
    // to the itsr namespace.
    @XmlElement(name = "OrgnlGrpInfAndSts", required = true)
    protected OriginalGrpInfoAndStatus orgnlGrpInfAndSts;

    public GrpHeader getGrpHdr() {
        return grpHdr;
    }

    public void setGrpHdr(GrpHeader value) {
        this.grpHdr = value;
    }

    public OriginalGrpInfoAndStatus getOrgnlGrpInfAndSts() {
        return orgnlGrpInfAndSts;
    }

    public void setOrgnlGrpInfAndSts(OriginalGrpInfoAndStatus value) {
        this.orgnlGrpInfAndSts = value;
    }

}
