package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ExitFromPoland complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExitFromPoland", propOrder = {
    "routePlace",
    "routeNumber",
    "exitDate"
})
public class ExitFromPoland {

    // The layout matches EntranceToPoland except that the date element is ExitDate. The two are
    // distinct XML types and cannot stand in for each other when binding.
    @XmlElement(name = "RoutePlace", required = true)
    protected String routePlace;
    @XmlElement(name = "RouteNumber", required = true)
    protected String routeNumber;
    // The calendar is mutable and shared with callers through the getter and setter. Modifying it
    // in place alters this object's exit date.
    @XmlElement(name = "ExitDate", required = true)
    protected XMLGregorianCalendar exitDate;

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
     * Gets the value of the exitDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getExitDate() {
        return exitDate;
    }

    /**
     * Sets the value of the exitDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setExitDate(XMLGregorianCalendar value) {
        this.exitDate = value;
    }

}
