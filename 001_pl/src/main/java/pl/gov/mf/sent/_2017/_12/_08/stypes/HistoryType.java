/*
 * Three optional history-selection values for the HistoryType XML type: two Boolean flags and one
 * string. JAXB binds them by field and writes them in table, all, select order, leaving null
 * fields out of the output.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HistoryType", propOrder = {
    "historyTable",
    "historyAll",
    "historySelectSent"
})
public class HistoryType {

    @XmlElement(name = "HistoryTable")
    protected Boolean historyTable;
    @XmlElement(name = "HistoryAll")
    protected Boolean historyAll;
    @XmlElement(name = "HistorySelectSent")
    protected String historySelectSent;

    // Returns a Boolean that may be null, so unboxing it directly, as in if (isHistoryTable()),
    // throws NullPointerException when it is unset.
    public Boolean isHistoryTable() {
        return historyTable;
    }

    public void setHistoryTable(Boolean value) {
        this.historyTable = value;
    }

    public Boolean isHistoryAll() {
        return historyAll;
    }

    public void setHistoryAll(Boolean value) {
        this.historyAll = value;
    }

    public String getHistorySelectSent() {
        return historySelectSent;
    }

    public void setHistorySelectSent(String value) {
        this.historySelectSent = value;
    }

}
