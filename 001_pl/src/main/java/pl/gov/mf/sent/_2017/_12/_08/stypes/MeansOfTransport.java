package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for MeansOfTransport complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MeansOfTransport">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TruckOrTrainNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TrailerOrWagonNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PermitRoad" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GeoLocatorNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FailoverGeoLocatorNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FailoverCarrierEmail" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeansOfTransport", propOrder = {
    "truckOrTrainNumber",
    "trailerOrWagonNumber",
    "permitRoad",
    "geoLocatorNumber",
    "failoverGeoLocatorNumber",
    "failoverCarrierEmail"
})
public class MeansOfTransport {

    // Only this element is required. The other five are optional, and a null field leaves its
    // element out. Nothing here enforces the requirement: the field starts null and the setter
    // accepts null, so callers must set it before sending.
    @XmlElement(name = "TruckOrTrainNumber", required = true)
    protected String truckOrTrainNumber;
    // Every field here is plain xs:string with no adapter. Whitespace and line breaks are kept
    // exactly as read or set, unlike the token fields elsewhere in this package.
    @XmlElement(name = "TrailerOrWagonNumber")
    protected String trailerOrWagonNumber;
    @XmlElement(name = "PermitRoad")
    protected String permitRoad;
    // The primary and failover locator numbers are independent fields. Nothing here requires one
    // when the other is set, or requires the two to differ.
    @XmlElement(name = "GeoLocatorNumber")
    protected String geoLocatorNumber;
    @XmlElement(name = "FailoverGeoLocatorNumber")
    protected String failoverGeoLocatorNumber;
    // This is an optional plain string. This class does not check that it is an e-mail address.
    @XmlElement(name = "FailoverCarrierEmail")
    protected String failoverCarrierEmail;

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the truckOrTrainNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setTruckOrTrainNumber(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getTruckOrTrainNumber() {
        // Returns the held value itself. Output order follows propOrder, so if fields are
        // reordered, propOrder must change with them.
        return truckOrTrainNumber;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the truckOrTrainNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getTruckOrTrainNumber()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setTruckOrTrainNumber(String value) {
        // Accepts null, which makes the required element missing from the output.
        this.truckOrTrainNumber = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the trailerOrWagonNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setTrailerOrWagonNumber(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getTrailerOrWagonNumber() {
        return trailerOrWagonNumber;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the trailerOrWagonNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getTrailerOrWagonNumber()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setTrailerOrWagonNumber(String value) {
        this.trailerOrWagonNumber = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the permitRoad property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setPermitRoad(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getPermitRoad() {
        return permitRoad;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the permitRoad property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getPermitRoad()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setPermitRoad(String value) {
        this.permitRoad = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the geoLocatorNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setGeoLocatorNumber(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getGeoLocatorNumber() {
        return geoLocatorNumber;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the geoLocatorNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getGeoLocatorNumber()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setGeoLocatorNumber(String value) {
        this.geoLocatorNumber = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the failoverGeoLocatorNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setFailoverGeoLocatorNumber(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getFailoverGeoLocatorNumber() {
        return failoverGeoLocatorNumber;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the failoverGeoLocatorNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getFailoverGeoLocatorNumber()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setFailoverGeoLocatorNumber(String value) {
        this.failoverGeoLocatorNumber = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the failoverCarrierEmail property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setFailoverCarrierEmail(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getFailoverCarrierEmail() {
        return failoverCarrierEmail;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the failoverCarrierEmail property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getFailoverCarrierEmail()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setFailoverCarrierEmail(String value) {
        this.failoverCarrierEmail = value;
    }

}
