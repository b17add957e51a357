/*
 * Carries the widest set of fields among the goods-line types shown: name, amount and unit, plus
 * optional CN and EAN codes, gross weight, a license number, an authority name and a VAT rate.
 * Only GoodsName, AmountOfGoods and UnitOfMeasure are marked required. Unlike GoodsInformation,
 * the CN code is optional here. JAXB binds the fields directly and emits them in propOrder
 * sequence.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoodsInformationAll", propOrder = {
    "elementNumber",
    "codeCnClassification",
    "codeEanClassification",
    "goodsName",
    "amountOfGoods",
    "unitOfMeasure",
    "grossWeightOfGoods",
    "numberOfLicense",
    "authorityName",
    "vatRate"
})
public class GoodsInformationAll {

    // Null when absent, and JAXB leaves null optional fields out of the output instead of writing
    // an empty element.
    @XmlElement(name = "ElementNumber")
    @XmlSchemaType(name = "integer")
    protected Integer elementNumber;
    // Both classification codes are optional, so neither, one or both may be set; nothing here
    // requires at least one of them.
    @XmlElement(name = "CodeCnClassification")
    protected String codeCnClassification;
    @XmlElement(name = "CodeEanClassification")
    protected String codeEanClassification;
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    // BigDecimal keeps the exact decimal text: 3.750 stays 3.750 with scale 3 instead of being
    // rounded through a double.
    @XmlElement(name = "AmountOfGoods", required = true)
    protected BigDecimal amountOfGoods;
    @XmlElement(name = "UnitOfMeasure", required = true)
    protected String unitOfMeasure;
    @XmlElement(name = "GrossWeightOfGoods")
    protected BigDecimal grossWeightOfGoods;
    // The license number and authority name are separate optional strings, and nothing here ties
    // one to the other.
    @XmlElement(name = "NumberOfLicense")
    protected String numberOfLicense;
    @XmlElement(name = "AuthorityName")
    protected String authorityName;
    // Stored as a string and passed through unchanged.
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

    public String getVATRate() {
        return vatRate;
    }

    public void setVATRate(String value) {
        this.vatRate = value;
    }

}
