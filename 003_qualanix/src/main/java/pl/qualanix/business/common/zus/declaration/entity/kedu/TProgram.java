/*
 * Describes a program by three string elements, producent, symbol and wersja, written in that
 * order; TNaglowekKEDU holds one as its first, required element.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_program", propOrder = {"producent",
        "symbol",
        "wersja"})
public class TProgram {

    // All three fields are required in the schema, but each starts null and the setters accept
    // null, so callers must fill every one themselves.
    @XmlElement(required = true)
    protected String producent;
    @XmlElement(required = true)
    protected String symbol;
    @XmlElement(required = true)
    protected String wersja;

    public String getProducent() {
        return producent;
    }

    public void setProducent(String value) {
        this.producent = value;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String value) {
        this.symbol = value;
    }

    public String getWersja() {
        return wersja;
    }

    public void setWersja(String value) {
        this.wersja = value;
    }
}
