package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ImportInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ImportInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ImpType" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}Max4Text"/>
 *         &lt;element name="ImpFileNm" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}Max140Text"/>
 *         &lt;element name="ImpFile" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}Binary"/>
 *         &lt;element name="ImpAddInfo" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}Max140Text" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportInfo", propOrder = { "impType", "impFileNm", "impFile", "impAddInfo" })
public class ImportInfo {

    // propOrder fixes the output as ImpType, ImpFileNm, ImpFile, ImpAddInfo. The first three are
    // required, but these fields accept null and any length; the schema text types apply only
    // under validation.
    @XmlElement(name = "ImpType", required = true)
    protected String impType;
    @XmlElement(name = "ImpFileNm", required = true)
    protected String impFileNm;
    // This is written as base64 text by default, so the file is fully held in memory and the
    // encoded form is about a third larger. For example, 300 bytes become 400 characters. The
    // array is kept and returned without copying.
    @XmlElement(name = "ImpFile", required = true)
    protected byte[] impFile;
    // This is optional and stays null when the element is absent.
    @XmlElement(name = "ImpAddInfo")
    protected String impAddInfo;

    /**
     * Gets the value of the impType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getImpType() {
	return impType;
    }

    /**
     * Sets the value of the impType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setImpType(String value) {
	this.impType = value;
    }

    /**
     * Gets the value of the impFileNm property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getImpFileNm() {
	return impFileNm;
    }

    /**
     * Sets the value of the impFileNm property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setImpFileNm(String value) {
	this.impFileNm = value;
    }

    /**
     * Gets the value of the impFile property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getImpFile() {
	return impFile;
    }

    /**
     * Sets the value of the impFile property.
     * 
     * @param value
     *            allowed object is byte[]
     */
    public void setImpFile(byte[] value) {
	this.impFile = value;
    }

    /**
     * Gets the value of the impAddInfo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getImpAddInfo() {
	return impAddInfo;
    }

    /**
     * Sets the value of the impAddInfo property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setImpAddInfo(String value) {
	this.impAddInfo = value;
    }

}
