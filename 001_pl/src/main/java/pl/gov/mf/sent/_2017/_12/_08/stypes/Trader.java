package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Trader complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Trader", propOrder = { "traderInfo", "traderAddress" })
public class Trader {

    // Trader and TraderIDNull share element names and order, but the info here is TraderInfo,
    // whose identity type has no BRAK value. The two classes cannot be swapped in Java even though
    // their XML shapes match.
    @XmlElement(name = "TraderInfo", required = true)
    protected TraderInfo traderInfo;
    @XmlElement(name = "TraderAddress", required = true)
    protected Address traderAddress;

    /**
     * Gets the value of the traderInfo property.
     *
     * @return possible object is {@link TraderInfo }
     *
     */
    public TraderInfo getTraderInfo() {
        return traderInfo;
    }

    /**
     * Sets the value of the traderInfo property.
     *
     * @param value allowed object is {@link TraderInfo }
     *
     */
    public void setTraderInfo(TraderInfo value) {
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
