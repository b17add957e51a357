package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BilateralLimitDetails3 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BilateralLimitDetails3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CtrPtyId" type="{urn:swift:xsd:camt.004.001.04}MemberIdentificationChoice"/>
 *         &lt;element name="LmtAmt" type="{urn:swift:xsd:camt.004.001.04}AmountChoice"/>
 *         &lt;element name="CdtDbtInd" type="{urn:swift:xsd:camt.004.001.04}CreditDebitCode"/>
 *         &lt;element name="BilBal" type="{urn:swift:xsd:camt.004.001.04}CashBalanceDetails7" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BilateralLimitDetails3", propOrder = {
    "ctrPtyId",
    "lmtAmt",
    "cdtDbtInd",
    "bilBal"
})
public class BilateralLimitDetails3 {

    // CtrPtyId, LmtAmt and CdtDbtInd are mandatory and are written in propOrder order. Each starts
    // null, so all three must be set before marshalling.
    @XmlElement(name = "CtrPtyId", required = true)
    protected MemberIdentificationChoice ctrPtyId;
    @XmlElement(name = "LmtAmt", required = true)
    protected AmountChoice lmtAmt;
    // The enum is written as its string value.
    @XmlElement(name = "CdtDbtInd", required = true)
    @XmlSchemaType(name = "string")
    protected CreditDebitCode cdtDbtInd;
    // Optional and repeatable. Zero BilBal elements are allowed, so an empty list is valid output.
    @XmlElement(name = "BilBal")
    protected List<CashBalanceDetails7> bilBal;

    /**
     * Gets the value of the ctrPtyId property.
     * 
     * @return
     *     possible object is
     *     {@link MemberIdentificationChoice }
     *     
     */
    public MemberIdentificationChoice getCtrPtyId() {
        return ctrPtyId;
    }

    /**
     * Sets the value of the ctrPtyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link MemberIdentificationChoice }
     *     
     */
    public void setCtrPtyId(MemberIdentificationChoice value) {
        // Null is accepted here even though the schema requires CtrPtyId.
        this.ctrPtyId = value;
    }

    /**
     * Gets the value of the lmtAmt property.
     * 
     * @return
     *     possible object is
     *     {@link AmountChoice }
     *     
     */
    public AmountChoice getLmtAmt() {
        return lmtAmt;
    }

    /**
     * Sets the value of the lmtAmt property.
     * 
     * @param value
     *     allowed object is
     *     {@link AmountChoice }
     *     
     */
    public void setLmtAmt(AmountChoice value) {
        // Null is accepted here even though the schema requires LmtAmt.
        this.lmtAmt = value;
    }

    /**
     * Gets the value of the cdtDbtInd property.
     * 
     * @return
     *     possible object is
     *     {@link CreditDebitCode }
     *     
     */
    public CreditDebitCode getCdtDbtInd() {
        return cdtDbtInd;
    }

    /**
     * Sets the value of the cdtDbtInd property.
     * 
     * @param value
     *     allowed object is
     *     {@link CreditDebitCode }
     *     
     */
    public void setCdtDbtInd(CreditDebitCode value) {
        // Null removes CdtDbtInd and leaves the mandatory element absent.
        this.cdtDbtInd = value;
    }

    /**
     * Gets the value of the bilBal property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the bilBal property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBilBal().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CashBalanceDetails7 }
     * 
     * 
     */
    public List<CashBalanceDetails7> getBilBal() {
        // Created on first access, so this getter never returns null. The list is live, and its
        // order is the order in which BilBal elements are written.
        if (bilBal == null) {
            bilBal = new ArrayList<CashBalanceDetails7>();
        }
        return this.bilBal;
    }

}
