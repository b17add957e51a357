/*
 * Binds the OrgnlGrpInfAndSts part of GetPaymentStatusReport as up to five elements in propOrder
 * sequence: OrgnlMsgId, OrgnlMsgNmId, OrgnlCreDtTm, OrgnlNbOfTxs and OrgnlCtrlSum. Only OrgnlMsgId
 * is required; the other fields may stay null and are then left out on marshalling.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OriginalGrpInfoAndStatus", propOrder = {"orgnlMsgId", "orgnlMsgNmId", "orgnlCreDtTm", "orgnlNbOfTxs", "orgnlCtrlSum"})
public class OriginalGrpInfoAndStatus {

    // A null value is not caught here; it only fails when a schema validates the document.
    @XmlElement(name = "OrgnlMsgId", required = true)
    protected String orgnlMsgId;
    @XmlElement(name = "OrgnlMsgNmId")
    protected String orgnlMsgNmId;
    // Bound as xs:dateTime, so both the date and the time fields of the calendar appear in the
    // output.
    @XmlElement(name = "OrgnlCreDtTm")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar orgnlCreDtTm;
    @XmlElement(name = "OrgnlNbOfTxs")
    protected BigInteger orgnlNbOfTxs;
    // BigInteger holds only whole numbers, so this sum cannot carry a fractional part.
    @XmlElement(name = "OrgnlCtrlSum")
    protected BigInteger orgnlCtrlSum;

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

    public XMLGregorianCalendar getOrgnlCreDtTm() {
        return orgnlCreDtTm;
    }

    public void setOrgnlCreDtTm(XMLGregorianCalendar value) {
        this.orgnlCreDtTm = value;
    }

    public BigInteger getOrgnlNbOfTxs() {
        return orgnlNbOfTxs;
    }

    public void setOrgnlNbOfTxs(BigInteger value) {
        this.orgnlNbOfTxs = value;
    }

    public BigInteger getOrgnlCtrlSum() {
        return orgnlCtrlSum;
    }

    public void setOrgnlCtrlSum(BigInteger value) {
        this.orgnlCtrlSum = value;
    }

}
