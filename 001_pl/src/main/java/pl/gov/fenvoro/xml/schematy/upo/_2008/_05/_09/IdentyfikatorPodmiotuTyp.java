package pl.gov.fenvoro.xml.schematy.upo._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Identyfikator podmiotu tj. indentyfikator adresu skrzynki korespondencji elektronicznej, indentyfikator przesyłki, indentyfikator indetyfikacyjny numerem PESEL lub REGON lub NIP
 * 
 * <p>Java class for IdentyfikatorPodmiotuTyp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="IdentyfikatorPodmiotuTyp">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/>CiagEChar10Typ">
 *       &lt;attribute name="TypIdentyfikatora" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentyfikatorPodmiotuTyp", propOrder = {
    "value"
})
public class IdentyfikatorPodmiotuTyp {

    // This field holds the element's text, which is why propOrder lists only it. The attribute is
    // written on the same element and has no order. The setter does not check the length or
    // character rules of the schema base type.
    @XmlValue
    protected String value;
    // A null value leaves the TypIdentyfikatora attribute out of the output. The attribute is a
    // plain string with no fixed set of values in this code.
    @XmlAttribute(name = "TypIdentyfikatora")
    protected String typIdentyfikatora;

    /**
     * Identyfikator podmiotu.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the typIdentyfikatora property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypIdentyfikatora() {
        return typIdentyfikatora;
    }

    /**
     * Sets the value of the typIdentyfikatora property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypIdentyfikatora(String value) {
        this.typIdentyfikatora = value;
    }

}
