package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MeansOfTransport complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeansOfTransport", propOrder = {
    "truckNumber",
    "trailerNumber",
    "permitRoad"
})
public class MeansOfTransport {

    // TruckNumber is the only required element of this type. TrailerNumber and PermitRoad are
    // optional and left out when null.
    @XmlElement(name = "TruckNumber", required = true)
    protected String truckNumber;
    @XmlElement(name = "TrailerNumber")
    protected String trailerNumber;
    // All three are plain strings with no format check here. Values are stored and returned
    // exactly as given.
    @XmlElement(name = "PermitRoad")
    protected String permitRoad;

    /**
     * Gets the value of the truckNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTruckNumber() {
        return truckNumber;
    }

    /**
     * Sets the value of the truckNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTruckNumber(String value) {
        this.truckNumber = value;
    }

    /**
     * Gets the value of the trailerNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTrailerNumber() {
        return trailerNumber;
    }

    /**
     * Sets the value of the trailerNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTrailerNumber(String value) {
        this.trailerNumber = value;
    }

    /**
     * Gets the value of the permitRoad property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPermitRoad() {
        return permitRoad;
    }

    /**
     * Sets the value of the permitRoad property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPermitRoad(String value) {
        this.permitRoad = value;
    }

}
