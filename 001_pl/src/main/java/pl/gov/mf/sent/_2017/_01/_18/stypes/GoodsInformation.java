package pl.gov.mf.sent._2017._01._18.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GoodsInformation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoodsInformation", propOrder = {
    "codeCnClassification",
    "codePkwiuClassification",
    "goodsName",
    "amountOfGoods",
    "unitOfMeasure",
    "grossWeightOfGoods",
    "typeOfTransportDocument",
    "numberOfTransportDocument"
})
public class GoodsInformation {

    // Both classification codes are optional. Nothing in this class requires at least one of them
    // to be set.
    @XmlElement(name = "CodeCnClassification")
    protected String codeCnClassification;
    @XmlElement(name = "CodePkwiuClassification")
    protected String codePkwiuClassification;
    // GoodsName, AmountOfGoods, UnitOfMeasure and both transport-document elements are marked
    // required. A null in any of them is still just omitted when marshalling without schema
    // validation.
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    // BigDecimal keeps the exact decimal text, including its scale. For example, "12.50"
    // unmarshals with scale 2, so equals() treats it as different from 12.5; use compareTo() for
    // numeric comparison.
    @XmlElement(name = "AmountOfGoods", required = true)
    protected BigDecimal amountOfGoods;
    @XmlElement(name = "UnitOfMeasure", required = true)
    protected String unitOfMeasure;
    // GrossWeightOfGoods is optional and omitted when null. No unit is attached to it in this
    // class; any unit is carried separately by UnitOfMeasure.
    @XmlElement(name = "GrossWeightOfGoods")
    protected BigDecimal grossWeightOfGoods;
    // The transport-document pair is written inline as two sibling elements, not as a nested
    // GoodsTransportDocuments element.
    @XmlElement(name = "TypeOfTransportDocument", required = true)
    protected String typeOfTransportDocument;
    @XmlElement(name = "NumberOfTransportDocument", required = true)
    protected String numberOfTransportDocument;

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

    /**
     * Gets the value of the typeOfTransportDocument property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeOfTransportDocument() {
        return typeOfTransportDocument;
    }

    /**
     * Sets the value of the typeOfTransportDocument property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeOfTransportDocument(String value) {
        this.typeOfTransportDocument = value;
    }

    /**
     * Gets the value of the numberOfTransportDocument property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberOfTransportDocument() {
        return numberOfTransportDocument;
    }

    /**
     * Sets the value of the numberOfTransportDocument property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumberOfTransportDocument(String value) {
        this.numberOfTransportDocument = value;
    }

}
