package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TraderIDNull complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderIDNull", propOrder = { "traderInfo", "traderAddress" })
public class TraderIDNull {

    // Same element names and order as Trader, but TraderInfo here binds to TraderInfoIDNull, so a
    // TraderInfo object cannot be passed to this setter. Both parts remain required.
    @XmlElement(name = "TraderInfo", required = true)
    protected TraderInfoIDNull traderInfo;
    @XmlElement(name = "TraderAddress", required = true)
    protected Address traderAddress;

    /**
     * Gets the value of the traderInfo property.
     *
     * @return possible object is {@link TraderInfoIDNull }
     *
     */
    public TraderInfoIDNull getTraderInfo() {
        return traderInfo;
    }

    /**
     * Sets the value of the traderInfo property.
     *
     * @param value allowed object is {@link TraderInfoIDNull }
     *
     */
    public void setTraderInfo(TraderInfoIDNull value) {
        this.traderInfo = value;
    }

    /**
     * Gets the value of the traderAddress property.
     *
     * @return possible object is {@link Address }
     *
     */
    public Address getTraderAddress() {
        return traderAddress;
    }

    /**
     * Sets the value of the traderAddress property.
     *
     * @param value allowed object is {@link Address }
     *
     */
    public void setTraderAddress(Address value) {
        this.traderAddress = value;
    }

}
