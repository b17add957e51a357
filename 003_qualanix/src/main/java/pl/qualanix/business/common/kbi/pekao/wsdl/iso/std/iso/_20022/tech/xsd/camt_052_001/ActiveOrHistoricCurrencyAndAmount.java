/*
 * Binds an amount together with its currency code, taking the number from the element text and the
 * code from the Ccy attribute. BigDecimal keeps the digits as written, so 10.50 has scale 2 and is
 * not equal to 10.5 by equals, though compareTo gives 0; compare amounts with compareTo.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for ActiveOrHistoricCurrencyAndAmount complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ActiveOrHistoricCurrencyAndAmount">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;urn:iso:std:iso:20022:tech:xsd:camt.052.001.02>ActiveOrHistoricCurrencyAndAmount_SimpleType">
 *       &lt;attribute name="Ccy" use="required" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}ActiveOrHistoricCurrencyCode" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActiveOrHistoricCurrencyAndAmount", propOrder = { "value" })
public class ActiveOrHistoricCurrencyAndAmount {

    // The amount is the element text and the currency its Ccy attribute, e.g.
    // <Amt Ccy="PLN">10.50</Amt>.
    @XmlValue
    protected BigDecimal value;
    // The attribute is marked required, but this class does not check it; without schema
    // validation a missing Ccy leaves ccy null.
    @XmlAttribute(name = "Ccy", required = true)
    protected String ccy;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     *         {@link BigDecimal }
     */
    public BigDecimal getValue() {
        // Null when the element had no text that JAXB parsed as a decimal.
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setValue(BigDecimal value) {
        // Stored as given, with no check of scale or sign.
        this.value = value;
    }

    /**
     * Gets the value of the ccy property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getCcy() {
        // The code is kept as read, with no case change or check against a code list here.
        return ccy;
    }

    /**
     * Sets the value of the ccy property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCcy(String value) {
        // Null here means no Ccy attribute is written on marshalling.
        this.ccy = value;
    }

}
