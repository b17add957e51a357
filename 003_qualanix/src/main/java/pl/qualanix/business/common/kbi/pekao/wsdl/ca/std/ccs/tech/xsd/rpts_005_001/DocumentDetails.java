package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for DocumentDetails complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RptSts" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Status" minOccurs="0"/>
 *         &lt;element name="RptNm" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Max140Text" minOccurs="0"/>
 *         &lt;element name="RptCreDt" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="RptType" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Max35Text" minOccurs="0"/>
 *         &lt;element name="RptKind" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Max35Text" minOccurs="0"/>
 *         &lt;element name="RptSize" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Max35Text" minOccurs="0"/>
 *         &lt;element name="RptFile" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Binary" minOccurs="0"/>
 *         &lt;element name="FileChecksum" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Max2048Text" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentDetails", propOrder = { "rptSts", "rptNm", "rptCreDt", "rptType", "rptKind", "rptSize", "rptFile", "fileChecksum" })
public class DocumentDetails {

    // Every element in this type is optional, so each field is null when its element is absent and
    // must be checked before use. propOrder above fixes the output sequence and has to name each
    // field exactly, so renaming a field also means updating propOrder.
    @XmlElement(name = "RptSts")
    protected String rptSts;
    // The schema text types named in the class comment (Max140Text, Max35Text, Max2048Text) are
    // not checked by these plain String fields. Only schema validation would apply them.
    @XmlElement(name = "RptNm")
    protected String rptNm;
    // This is bound as xs:date. XMLGregorianCalendar is mutable and is returned and stored by
    // reference, so changing the object taken from getRptCreDt changes this report.
    @XmlElement(name = "RptCreDt")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar rptCreDt;
    @XmlElement(name = "RptType")
    protected String rptType;
    @XmlElement(name = "RptKind")
    protected String rptKind;
    // RptSize is kept as text, not a number. Parsing it is left to the caller and can fail on
    // non-numeric content.
    @XmlElement(name = "RptSize")
    protected String rptSize;
    // JAXB maps byte[] to base64 text by default, so the whole file is held in memory in both
    // directions. The array is stored and returned without copying, so later writes by the caller
    // show up here.
    @XmlElement(name = "RptFile")
    protected byte[] rptFile;
    // Nothing in this class computes the checksum or compares it with rptFile; it is carried as
    // received.
    @XmlElement(name = "FileChecksum")
    protected String fileChecksum;

    /**
     * Gets the value of the rptSts property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRptSts() {
	return rptSts;
    }

    /**
     * Sets the value of the rptSts property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRptSts(String value) {
	this.rptSts = value;
    }

    /**
     * Gets the value of the rptNm property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRptNm() {
	return rptNm;
    }

    /**
     * Sets the value of the rptNm property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRptNm(String value) {
	this.rptNm = value;
    }

    /**
     * Gets the value of the rptCreDt property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getRptCreDt() {
	return rptCreDt;
    }

    /**
     * Sets the value of the rptCreDt property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setRptCreDt(XMLGregorianCalendar value) {
	this.rptCreDt = value;
    }

    /**
     * Gets the value of the rptType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRptType() {
	return rptType;
    }

    /**
     * Sets the value of the rptType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRptType(String value) {
	this.rptType = value;
    }

    /**
     * Gets the value of the rptKind property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRptKind() {
	return rptKind;
    }

    /**
     * Sets the value of the rptKind property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRptKind(String value) {
	this.rptKind = value;
    }

    /**
     * Gets the value of the rptSize property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRptSize() {
	return rptSize;
    }

    /**
     * Sets the value of the rptSize property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRptSize(String value) {
	this.rptSize = value;
    }

    /**
     * Gets the value of the rptFile property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getRptFile() {
	return rptFile;
    }

    /**
     * Sets the value of the rptFile property.
     * 
     * @param value
     *            allowed object is byte[]
     */
    public void setRptFile(byte[] value) {
	this.rptFile = value;
    }

    /**
     * Gets the value of the fileChecksum property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFileChecksum() {
	return fileChecksum;
    }

    /**
     * Sets the value of the fileChecksum property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFileChecksum(String value) {
	this.fileChecksum = value;
    }

}
