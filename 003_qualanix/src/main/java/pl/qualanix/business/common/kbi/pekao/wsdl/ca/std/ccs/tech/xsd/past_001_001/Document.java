/*
 * Root content for this package: a single required GetPayStsRpt element holding a
 * GetPaymentStatusReport.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The class has no XmlRootElement, so it is marshalled through the JAXBElement returned by
 * ObjectFactory.createDocument(Document).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = "getPayStsRpt")
public class Document {

    @XmlElement(name = "GetPayStsRpt", required = true)
    protected GetPaymentStatusReport getPayStsRpt;

    public GetPaymentStatusReport getGetPayStsRpt() {
        return getPayStsRpt;
    }

    public void setGetPayStsRpt(GetPaymentStatusReport value) {
        this.getPayStsRpt = value;
    }

}
