/*
 * Binds XML type Trader as a TraderInfo followed by a general Address, both marked required.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Trader", propOrder = {
    "traderInfo",
    "traderAddress"
})
public class Trader {

    // Shaped like Person but with TraderInfo in place of PersonInfo. The address field takes
    // Address, not AddressPL.
    @XmlElement(name = "TraderInfo", required = true)
    protected TraderInfo traderInfo;
    @XmlElement(name = "TraderAddress", required = true)
    protected Address traderAddress;

    public TraderInfo getTraderInfo() {
        return traderInfo;
    }

    public void setTraderInfo(TraderInfo value) {
        this.traderInfo = value;
    }

    public Address getTraderAddress() {
        return traderAddress;
    }

    public void setTraderAddress(Address value) {
        this.traderAddress = value;
    }
}
