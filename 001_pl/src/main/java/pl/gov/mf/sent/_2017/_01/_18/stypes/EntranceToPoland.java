package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for EntranceToPoland complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntranceToPoland", propOrder = {
    "routePlace",
    "routeNumber",
    "entranceDate"
})
public class EntranceToPoland {

    // All three elements are marked required. propOrder writes RoutePlace, RouteNumber, then
    // EntranceDate.
    @XmlElement(name = "RoutePlace", required = true)
    protected String routePlace;
    @XmlElement(name = "RouteNumber", required = true)
    protected String routeNumber;
    // XMLGregorianCalendar is mutable, and the getter and setter pass the same instance through.
    // Changing a calendar after setting it, or one obtained from the getter, changes this object
    // too.
    @XmlElement(name = "EntranceDate", required = true)
    protected XMLGregorianCalendar entranceDate;

    /**
     * Gets the value of the routePlace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoutePlace() {
        return routePlace;
    }

    /**
     * Sets the value of the routePlace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoutePlace(String value) {
        this.routePlace = value;
    }

    /**
     * Gets the value of the routeNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRouteNumber() {
        return routeNumber;
    }

    /**
     * Sets the value of the routeNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRouteNumber(String value) {
        this.routeNumber = value;
    }

    /**
     * Gets the value of the entranceDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEntranceDate() {
        return entranceDate;
    }

    /**
     * Sets the value of the entranceDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEntranceDate(XMLGregorianCalendar value) {
        this.entranceDate = value;
    }

}
