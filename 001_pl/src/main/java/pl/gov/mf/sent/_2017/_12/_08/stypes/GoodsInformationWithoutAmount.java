/*
 * Minimal goods description for the GoodsInformationWithoutAmount XML type: a CN classification
 * code, a name and a unit of measure, all required, with no amount, weight or element number. JAXB
 * binds the three fields directly in propOrder order. The accessors just store and return the
 * strings without checks.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoodsInformationWithoutAmount", propOrder = {
    "codeCnClassification",
    "goodsName",
    "unitOfMeasure"
})
public class GoodsInformationWithoutAmount {

    @XmlElement(name = "CodeCnClassification", required = true)
    protected String codeCnClassification;
    @XmlElement(name = "GoodsName", required = true)
    protected String goodsName;
    @XmlElement(name = "UnitOfMeasure", required = true)
    protected String unitOfMeasure;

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

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }

}
