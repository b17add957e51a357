/*
 * Pairs the attribute that history is sorted by with a SortOrderHistory value for the
 * HistorySortAttributes XML type. Both are required and are written name first, then order. JAXB
 * binds the two fields directly.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HistorySortAttributes", propOrder = {
    "historySortAttributeName",
    "sortOrder"
})
public class HistorySortAttributes {

    // Both enums are written as their string values, per the string schema type.
    // HistorySortAttributeName has only OPERATION_DATE, so that is the only non-null value this
    // field can hold.
    @XmlElement(name = "HistorySortAttributeName", required = true)
    @XmlSchemaType(name = "string")
    protected HistorySortAttributeName historySortAttributeName;
    @XmlElement(name = "SortOrder", required = true)
    @XmlSchemaType(name = "string")
    protected SortOrderHistory sortOrder;

    public HistorySortAttributeName getHistorySortAttributeName() {
        return historySortAttributeName;
    }

    public void setHistorySortAttributeName(HistorySortAttributeName value) {
        this.historySortAttributeName = value;
    }

    public SortOrderHistory getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortOrderHistory value) {
        this.sortOrder = value;
    }

}
