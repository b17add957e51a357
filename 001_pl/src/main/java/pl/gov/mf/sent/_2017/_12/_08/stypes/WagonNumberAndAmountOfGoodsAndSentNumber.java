package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WagonNumberAndAmountOfGoodsAndSentNumber complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WagonNumberAndAmountOfGoodsAndSentNumber">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="WagonNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="GoodsName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AmountOfGoods" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="GrossWeightOfGoods" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="SentNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WagonNumberAndAmountOfGoodsAndSentNumber", propOrder = {
    "wagonNumber",
    "goodsName",
    "amountOfGoods",
    "grossWeightOfGoods",
    "sentNumber"
})
public class WagonNumberAndAmountOfGoodsAndSentNumber {

    // This repeats WagonNumberAndAmountOfGoods field for field and adds SentNumber at the end. The
    // two classes share no supertype, so code handling one does not accept the other.
    @XmlElement(name = "WagonNumber", required = true)
    protected String wagonNumber;
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    // This is an exact decimal like its sibling class. Compare values with compareTo, since equals
    // treats 1.0 and 1.00 as different.
    @XmlElement(name = "AmountOfGoods", required = true)
    protected BigDecimal amountOfGoods;
    // This is optional. null means the element is absent, not zero.
    @XmlElement(name = "GrossWeightOfGoods")
    protected BigDecimal grossWeightOfGoods;
    // SentNumber is optional and comes last in propOrder. It is a plain string with no format
    // check here.
    @XmlElement(name = "SentNumber")
    protected String sentNumber;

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

    /**
     * Gets the value of the sentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSentNumber() {
        return sentNumber;
    }

    /**
     * Sets the value of the sentNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSentNumber(String value) {
        // Setting null drops SentNumber from output, which gives the same XML as
        // WagonNumberAndAmountOfGoods with a different element type.
        this.sentNumber = value;
    }

}
