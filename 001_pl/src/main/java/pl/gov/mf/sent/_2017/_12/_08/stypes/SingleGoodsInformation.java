package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SingleGoodsInformation complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SingleGoodsInformation", propOrder = { "goodsName", "amountOfGoods", "typeOfTransportDocument",
        "numberOfTransportDocument" })
public class SingleGoodsInformation {

    // All four elements are required and appear in this order: GoodsName, AmountOfGoods,
    // TypeOfTransportDocument, NumberOfTransportDocument.
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    // AmountOfGoods is an exact decimal, not a floating value, so a quantity like 0.1 keeps no
    // rounding error. BigDecimal equality also counts scale: 12.5 and 12.50 are not equal under
    // equals, though compareTo returns zero.
    @XmlElement(name = "AmountOfGoods", required = true)
    protected BigDecimal amountOfGoods;
    @XmlElement(name = "TypeOfTransportDocument", required = true)
    protected String typeOfTransportDocument;
    @XmlElement(name = "NumberOfTransportDocument", required = true)
    protected String numberOfTransportDocument;

    /**
     * Gets the value of the goodsName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Sets the value of the goodsName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setGoodsName(String value) {
        this.goodsName = value;
    }

    /**
     * Gets the value of the amountOfGoods property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getAmountOfGoods() {
        return amountOfGoods;
    }

    /**
     * Sets the value of the amountOfGoods property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setAmountOfGoods(BigDecimal value) {
        // Nothing here checks sign or scale. Zero and negative amounts are accepted as set.
        this.amountOfGoods = value;
    }

    /**
     * Gets the value of the typeOfTransportDocument property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTypeOfTransportDocument() {
        return typeOfTransportDocument;
    }

    /**
     * Sets the value of the typeOfTransportDocument property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTypeOfTransportDocument(String value) {
        this.typeOfTransportDocument = value;
    }

    /**
     * Gets the value of the numberOfTransportDocument property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumberOfTransportDocument() {
        return numberOfTransportDocument;
    }

    /**
     * Sets the value of the numberOfTransportDocument property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumberOfTransportDocument(String value) {
        this.numberOfTransportDocument = value;
    }

}
