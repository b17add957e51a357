/*
 * Binds the PstlAdr content of InitiatorPty as five required elements in this order: StrtNm,
 * BldgNb, PstCd, TwnNm and Ctry.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PstlAddress", propOrder = {"strtNm", "bldgNb", "pstCd", "twnNm", "ctry"})
public class PstlAddress {

    @XmlElement(name = "StrtNm", required = true)
    protected String strtNm;
    // BldgNb is numeric, so only digit-only values fit; a value with a letter suffix, such as 12A,
    // cannot be held.
    @XmlElement(name = "BldgNb", required = true)
    protected BigInteger bldgNb;
    // As a BigInteger, PstCd drops leading zeros: an incoming 01234 unmarshals to 1234 and
    // marshals back as 1234, and a value such as 12-345 cannot be held.
    @XmlElement(name = "PstCd", required = true)
    protected BigInteger pstCd;
    @XmlElement(name = "TwnNm", required = true)
    protected String twnNm;
    @XmlElement(name = "Ctry", required = true)
    protected String ctry;

    public String getStrtNm() {
        return strtNm;
    }

    public void setStrtNm(String value) {
        this.strtNm = value;
    }

    public BigInteger getBldgNb() {
        return bldgNb;
    }

    public void setBldgNb(BigInteger value) {
        this.bldgNb = value;
    }

    public BigInteger getPstCd() {
        return pstCd;
    }

    public void setPstCd(BigInteger value) {
        this.pstCd = value;
    }

    public String getTwnNm() {
        return twnNm;
    }

    public void setTwnNm(String value) {
        this.twnNm = value;
    }

    public String getCtry() {
        return ctry;
    }

    public void setCtry(String value) {
        this.ctry = value;
    }

}
