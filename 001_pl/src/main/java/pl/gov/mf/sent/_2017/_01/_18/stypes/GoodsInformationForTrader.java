package pl.gov.mf.sent._2017._01._18.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GoodsInformationForTrader complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoodsInformationForTrader", propOrder = {
    "codeCnClassification",
    "codePkwiuClassification",
    "goodsName",
    "amountOfGoods",
    "unitOfMeasure",
    "grossWeightOfGoods"
})
public class GoodsInformationForTrader {

    // This type matches GoodsInformation minus the two transport-document elements. It is a
    // separate XML type, so values must be copied field by field rather than shared.
    @XmlElement(name = "CodeCnClassification")
    protected String codeCnClassification;
    // Both classification codes are optional, and neither is required to be present.
    @XmlElement(name = "CodePkwiuClassification")
    protected String codePkwiuClassification;
    // GoodsName, AmountOfGoods and UnitOfMeasure are marked required. A null is still silently
    // omitted when marshalling without a schema.
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    // BigDecimal preserves scale, so 3.0 and 3.00 differ under equals(). Compare amounts with
    // compareTo().
    @XmlElement(name = "AmountOfGoods", required = true)
    protected BigDecimal amountOfGoods;
    @XmlElement(name = "UnitOfMeasure", required = true)
    protected String unitOfMeasure;
    // GrossWeightOfGoods is optional and omitted when null.
    @XmlElement(name = "GrossWeightOfGoods")
    protected BigDecimal grossWeightOfGoods;

    /**
     * Gets the value of the codeCnClassification property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeCnClassification() {
        return codeCnClassification;
    }

    /**
     * Sets the value of the codeCnClassification property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeCnClassification(String value) {
        this.codeCnClassification = value;
    }

    /**
     * Gets the value of the codePkwiuClassification property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodePkwiuClassification() {
        return codePkwiuClassification;
    }

    /**
     * Sets the value of the codePkwiuClassification property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodePkwiuClassification(String value) {
        this.codePkwiuClassification = value;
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
        this.amountOfGoods = value;
    }

    /**
     * Gets the value of the unitOfMeasure property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    /**
     * Sets the value of the unitOfMeasure property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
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
