/*
 * Goods line for the GoodsInformationWithEANCode XML type, identified by an EAN code with no CN
 * code field. Here the license number and authority name are both required. Only the element
 * number and gross weight are optional, and there is no VAT rate field. JAXB binds by field and
 * writes the elements in propOrder order.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoodsInformationWithEANCode", propOrder = {
    "elementNumber",
    "codeEanClassification",
    "goodsName",
    "amountOfGoods",
    "unitOfMeasure",
    "grossWeightOfGoods",
    "numberOfLicense",
    "authorityName"
})
public class GoodsInformationWithEANCode {

    // Integer rather than int, so an absent ElementNumber reads as null rather than 0.
    @XmlElement(name = "ElementNumber")
    @XmlSchemaType(name = "integer")
    protected Integer elementNumber;
    // The required marks shape the schema only; the setters still accept null, so callers have to
    // fill these before marshalling if the output must match the schema.
    @XmlElement(name = "CodeEanClassification", required = true)
    protected String codeEanClassification;
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    // BigDecimal keeps the written scale: 10.00 stays 10.00 rather than becoming 10.
    @XmlElement(name = "AmountOfGoods", required = true)
    protected BigDecimal amountOfGoods;
    @XmlElement(name = "UnitOfMeasure", required = true)
    protected String unitOfMeasure;
    @XmlElement(name = "GrossWeightOfGoods")
    protected BigDecimal grossWeightOfGoods;
    @XmlElement(name = "NumberOfLicense", required = true)
    protected String numberOfLicense;
    @XmlElement(name = "AuthorityName", required = true)
    protected String authorityName;

    public Integer getElementNumber() {
        return elementNumber;
    }

    public void setElementNumber(Integer value) {
        this.elementNumber = value;
    }

    public String getCodeEanClassification() {
        return codeEanClassification;
    }

    public void setCodeEanClassification(String value) {
        this.codeEanClassification = value;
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

    public String getNumberOfLicense() {
        return numberOfLicense;
    }

    public void setNumberOfLicense(String value) {
        this.numberOfLicense = value;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String value) {
        this.authorityName = value;
    }

}
