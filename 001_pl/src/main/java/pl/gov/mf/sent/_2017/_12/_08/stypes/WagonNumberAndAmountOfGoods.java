package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WagonNumberAndAmountOfGoods complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WagonNumberAndAmountOfGoods">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="WagonNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="GoodsName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AmountOfGoods" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="GrossWeightOfGoods" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WagonNumberAndAmountOfGoods", propOrder = {
    "wagonNumber",
    "goodsName",
    "amountOfGoods",
    "grossWeightOfGoods"
})
public class WagonNumberAndAmountOfGoods {

    // The first three elements are required by the schema, but the fields start as null and JAXB
    // does not reject their absence unless a schema is set on the unmarshaller.
    @XmlElement(name = "WagonNumber", required = true)
    protected String wagonNumber;
    // Goods name is free text, with no length or content rule applied in this class.
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    // This is stored as BigDecimal to keep xs:decimal exactly. For example, 12.500 keeps its scale
    // of 3 and marshals back as 12.500, not 12.5.
    @XmlElement(name = "AmountOfGoods", required = true)
    protected BigDecimal amountOfGoods;
    // Gross weight is optional. A null is omitted on output, and the field is not derived from or
    // checked against AmountOfGoods.
    @XmlElement(name = "GrossWeightOfGoods")
    protected BigDecimal grossWeightOfGoods;

    /**
     * Gets the value of the wagonNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWagonNumber() {
        return wagonNumber;
    }

    /**
     * Sets the value of the wagonNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWagonNumber(String value) {
        this.wagonNumber = value;
    }

    /**
     * Gets the value of the goodsName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Sets the value of the goodsName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGoodsName(String value) {
        this.goodsName = value;
    }

    /**
     * Gets the value of the amountOfGoods property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAmountOfGoods() {
        return amountOfGoods;
    }

    /**
     * Sets the value of the amountOfGoods property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAmountOfGoods(BigDecimal value) {
        // Passing null for the required amount is accepted here and yields a document missing
        // AmountOfGoods.
        this.amountOfGoods = value;
    }

    /**
     * Gets the value of the grossWeightOfGoods property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getGrossWeightOfGoods() {
        return grossWeightOfGoods;
    }

    /**
     * Sets the value of the grossWeightOfGoods property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setGrossWeightOfGoods(BigDecimal value) {
        this.grossWeightOfGoods = value;
    }

}
