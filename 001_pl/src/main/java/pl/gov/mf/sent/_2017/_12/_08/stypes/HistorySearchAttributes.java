/*
 * Wraps the single required SentNumber string of the HistorySearchAttributes XML type. JAXB binds
 * the field directly, and the setter accepts any string, including null.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HistorySearchAttributes", propOrder = {
    "sentNumber"
})
public class HistorySearchAttributes {

    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;

    public String getSentNumber() {
        return sentNumber;
    }

    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

}
