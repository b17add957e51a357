/*
 * JAXB binding for a cash account that carries only its identification. Field access maps the Id
 * element straight onto the id field, so unmarshalling fills it and marshalling writes it without
 * calling the get or set method.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CashAccount16 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="CashAccount16">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Id" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}AccountIdentification4Choice"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CashAccount16", propOrder = { "id" })
public class CashAccount16 {

    // Only the account identification is bound.
    @XmlElement(name = "Id", required = true)
    protected AccountIdentification4Choice id;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     *         {@link AccountIdentification4Choice }
     */
    public AccountIdentification4Choice getId() {
        // Returns null until setId is called or an unmarshalled message supplies an Id element, so
        // callers must check before reading the identification.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link AccountIdentification4Choice }
     */
    public void setId(AccountIdentification4Choice value) {
        // Stores the given reference as is, without copying, so later changes to that
        // AccountIdentification4Choice object show through getId.
        this.id = value;
    }

}
