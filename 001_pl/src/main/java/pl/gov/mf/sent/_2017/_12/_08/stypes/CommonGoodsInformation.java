/*
 * Binds the CommonGoodsInformation type: an optional classification code, a required total amount
 * with its unit, and optional amount-to-others and gross-weight figures. Quantities are
 * BigDecimal, so decimal values pass through the XML without binary rounding.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommonGoodsInformation", propOrder = {
    "codeCnClassification",
    "totalAmountOfGoods",
    "unitOfMeasure",
    "amountOfGoodsToOthers",
    "totalGrossWeightOfGoods"
})
public class CommonGoodsInformation {
    @XmlElement(name = "CodeCnClassification")
    protected String codeCnClassification;
    // BigDecimal keeps the scale it was given, so 12.50 and 12.5 are unequal under equals even
    // though compareTo returns 0. Compare quantities with compareTo.
    @XmlElement(name = "TotalAmountOfGoods", required = true)
    protected BigDecimal totalAmountOfGoods;
    @XmlElement(name = "UnitOfMeasure", required = true)
    protected String unitOfMeasure;
    // Nothing here checks that AmountOfGoodsToOthers is at most TotalAmountOfGoods. The two are
    // stored independently.
    @XmlElement(name = "AmountOfGoodsToOthers")
    protected BigDecimal amountOfGoodsToOthers;
    @XmlElement(name = "TotalGrossWeightOfGoods")
    protected BigDecimal totalGrossWeightOfGoods;
    public String getCodeCnClassification() {
        return codeCnClassification;
    }
    public void setCodeCnClassification(String value) {
        this.codeCnClassification = value;
    }
    public BigDecimal getTotalAmountOfGoods() {
        return totalAmountOfGoods;
    }
    public void setTotalAmountOfGoods(BigDecimal value) {
        this.totalAmountOfGoods = value;
    }
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }
    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }
    public BigDecimal getAmountOfGoodsToOthers() {
        return amountOfGoodsToOthers;
    }
    public void setAmountOfGoodsToOthers(BigDecimal value) {
        this.amountOfGoodsToOthers = value;
    }
    public BigDecimal getTotalGrossWeightOfGoods() {
        return totalGrossWeightOfGoods;
    }
    public void setTotalGrossWeightOfGoods(BigDecimal value) {
        this.totalGrossWeightOfGoods = value;
    }
}
