package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for PaymentInformation complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="PaymentInformation"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="PmtMtd" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}PaymentMetod"/&gt;
 *         &lt;element name="ReqdExctnDt" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *         &lt;element name="Dbtr" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}Debtor"/&gt;
 *         &lt;element name="DbtrAcct" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}DebtorAcct"/&gt;
 *         &lt;element name="DbtrAgt" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}DebtorAgt"/&gt;
 *         &lt;element name="ChrgsAcct" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}CashAccount" minOccurs="0"/&gt;
 *         &lt;element name="CdtTrfTxInf" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}CreditorTrfTxInfo"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentInformation", propOrder = {"pmtMtd", "reqdExctnDt", "dbtr", "dbtrAcct", "dbtrAgt", "chrgsAcct", "cdtTrfTxInf"})
public class PaymentInformation {

	// Output follows propOrder, not field order. Renaming a field must be mirrored in propOrder.
	// The method is written as the enum constant name, and TRF is the only constant.
	@XmlElement(name = "PmtMtd", required = true)
	@XmlSchemaType(name = "string")
	protected PaymentMetod pmtMtd;
	// Bound to xs:date. Like the other required fields, it is dropped, not rejected, when null.
	@XmlElement(name = "ReqdExctnDt", required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar reqdExctnDt;
	// Dbtr, DbtrAcct and DbtrAgt are all required by the schema. JAXB does not check this when
	// marshalling, so callers must set them.
	@XmlElement(name = "Dbtr", required = true)
	protected Debtor dbtr;
	@XmlElement(name = "DbtrAcct", required = true)
	protected DebtorAcct dbtrAcct;
	@XmlElement(name = "DbtrAgt", required = true)
	protected DebtorAgt dbtrAgt;
	// This is the only optional child (minOccurs 0). A null value omits ChrgsAcct while the other
	// elements keep their order.
	@XmlElement(name = "ChrgsAcct")
	protected CashAccount chrgsAcct;
	// A single object, not a list, so each PaymentInformation carries exactly one CdtTrfTxInf,
	// unlike PmtInf in ExchangeTransfer.
	@XmlElement(name = "CdtTrfTxInf", required = true)
	protected CreditorTrfTxInfo cdtTrfTxInf;

	/**
	 * Gets the value of the pmtMtd property.
	 *
	 * @return possible object is
	 * {@link PaymentMetod }
	 */
	public PaymentMetod getPmtMtd() {
		return pmtMtd;
	}

	/**
	 * Sets the value of the pmtMtd property.
	 *
	 * @param value allowed object is
	 *              {@link PaymentMetod }
	 */
	public void setPmtMtd(PaymentMetod value) {
		this.pmtMtd = value;
	}

	/**
	 * Gets the value of the reqdExctnDt property.
	 *
	 * @return possible object is
	 * {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getReqdExctnDt() {
		return reqdExctnDt;
	}

	/**
	 * Sets the value of the reqdExctnDt property.
	 *
	 * @param value allowed object is
	 *              {@link XMLGregorianCalendar }
	 */
	public void setReqdExctnDt(XMLGregorianCalendar value) {
		this.reqdExctnDt = value;
	}

	/**
	 * Gets the value of the dbtr property.
	 *
	 * @return possible object is
	 * {@link Debtor }
	 */
	public Debtor getDbtr() {
		return dbtr;
	}

	/**
	 * Sets the value of the dbtr property.
	 *
	 * @param value allowed object is
	 *              {@link Debtor }
	 */
	public void setDbtr(Debtor value) {
		this.dbtr = value;
	}

	/**
	 * Gets the value of the dbtrAcct property.
	 *
	 * @return possible object is
	 * {@link DebtorAcct }
	 */
	public DebtorAcct getDbtrAcct() {
		return dbtrAcct;
	}

	/**
	 * Sets the value of the dbtrAcct property.
	 *
	 * @param value allowed object is
	 *              {@link DebtorAcct }
	 */
	public void setDbtrAcct(DebtorAcct value) {
		this.dbtrAcct = value;
	}

	/**
	 * Gets the value of the dbtrAgt property.
	 *
	 * @return possible object is
	 * {@link DebtorAgt }
	 */
	public DebtorAgt getDbtrAgt() {
		return dbtrAgt;
	}

	/**
	 * Sets the value of the dbtrAgt property.
	 *
	 * @param value allowed object is
	 *              {@link DebtorAgt }
	 */
	public void setDbtrAgt(DebtorAgt value) {
		this.dbtrAgt = value;
	}

	/**
	 * Gets the value of the chrgsAcct property.
	 *
	 * @return possible object is
	 * {@link CashAccount }
	 */
	public CashAccount getChrgsAcct() {
		return chrgsAcct;
	}

	/**
	 * Sets the value of the chrgsAcct property.
	 *
	 * @param value allowed object is
	 *              {@link CashAccount }
	 */
	public void setChrgsAcct(CashAccount value) {
		this.chrgsAcct = value;
	}

	/**
	 * Gets the value of the cdtTrfTxInf property.
	 *
	 * @return possible object is
	 * {@link CreditorTrfTxInfo }
	 */
	public CreditorTrfTxInfo getCdtTrfTxInf() {
		return cdtTrfTxInf;
	}

	/**
	 * Sets the value of the cdtTrfTxInf property.
	 *
	 * @param value allowed object is
	 *              {@link CreditorTrfTxInfo }
	 */
	public void setCdtTrfTxInf(CreditorTrfTxInfo value) {
		this.cdtTrfTxInf = value;
	}

}
