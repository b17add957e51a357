/*
 * Describes one line of goods for the GoodsInformation XML type. The classification code, name,
 * amount and unit are required; the element number, gross weight and VAT rate are optional. JAXB
 * binds by field in propOrder order, and the accessors do no validation.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoodsInformation", propOrder = {
    "elementNumber",
    "codeCnClassification",
    "goodsName",
    "amountOfGoods",
    "unitOfMeasure",
    "grossWeightOfGoods",
    "vatRate"
})
public class GoodsInformation {

    // Integer rather than int, so an absent ElementNumber stays null instead of becoming 0.
    @XmlElement(name = "ElementNumber")
    @XmlSchemaType(name = "integer")
    protected Integer elementNumber;
    @XmlElement(name = "CodeCnClassification", required = true)
    protected String codeCnClassification;
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    // Amount and weight are BigDecimal, so a value such as 12.500 keeps its written scale and
    // exact digits on the way in and out.
    @XmlElement(name = "AmountOfGoods", required = true)
    protected BigDecimal amountOfGoods;
    @XmlElement(name = "UnitOfMeasure", required = true)
    protected String unitOfMeasure;
    @XmlElement(name = "GrossWeightOfGoods")
    protected BigDecimal grossWeightOfGoods;
    // The VAT rate is held as text, not a number, so whatever string the XML carries passes
    // through unchanged. The getter and setter spell it VATRate, while the field is vatRate.
    @XmlElement(name = "VATRate")
    protected String vatRate;

    public Integer getElementNumber() {
        return elementNumber;
    }

    public void setElementNumber(Integer value) {
        this.elementNumber = value;
    }

    public String getCodeCnClassification() {
        return codeCnClassification;
    }

    public void setCodeCnClassification(String value) {
        this.codeCnClassification = value;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String value) {
        this.goodsName = value;
    }

    public BigDecimal getAmountOfGoods() {
        return amountOfGoods;
    }

    public void setAmountOfGoods(BigDecimal value) {
        this.amountOfGoods = value;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }

    public BigDecimal getGrossWeightOfGoods() {
        return grossWeightOfGoods;
    }

    public void setGrossWeightOfGoods(BigDecimal value) {
        this.grossWeightOfGoods = value;
    }

    public String getVATRate() {
        return vatRate;
    }

    public void setVATRate(String value) {
        this.vatRate = value;
    }

}
