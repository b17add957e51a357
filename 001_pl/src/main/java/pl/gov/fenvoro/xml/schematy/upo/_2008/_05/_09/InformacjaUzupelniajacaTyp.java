package pl.gov.fenvoro.xml.schematy.upo._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Informacja uzupełniająca
 * 
 * <p>Java class for InformacjaUzupelniajacaTyp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InformacjaUzupelniajacaTyp">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/>SformatowanyCiagZnakow1_240Typ">
 *       &lt;attribute name="TypInformacjiUzupelniajacej" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InformacjaUzupelniajacaTyp", propOrder = {
    "value"
})
public class InformacjaUzupelniajacaTyp {

    // This is the element's text content. The getter comment gives a length of 1 to 240 from the
    // schema, but setValue accepts any string, empty or longer. Only schema validation would
    // reject such a value.
    @XmlValue
    protected String value;
    // A null value leaves the TypInformacjiUzupelniajacej attribute out. The attribute is a free
    // string, so the code imposes no allowed values.
    @XmlAttribute(name = "TypInformacjiUzupelniajacej")
    protected String typInformacjiUzupelniajacej;

    /**
     * Tak sformatowany ciąg znaków, że 1 <= size <= 240.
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
     * Gets the value of the typInformacjiUzupelniajacej property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypInformacjiUzupelniajacej() {
        return typInformacjiUzupelniajacej;
    }

    /**
     * Sets the value of the typInformacjiUzupelniajacej property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypInformacjiUzupelniajacej(String value) {
        this.typInformacjiUzupelniajacej = value;
    }

}
