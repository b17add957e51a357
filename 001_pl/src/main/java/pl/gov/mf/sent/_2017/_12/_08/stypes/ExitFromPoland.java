/*
 * Binds the ExitFromPoland type, with the same six optional fields in the same order as
 * EntranceToPoland. The two are separate classes, so an instance of one cannot be passed where the
 * other is expected, and values must be copied field by field.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExitFromPoland", propOrder = {
    "routePlace",
    "routeNumber",
    "otherPlace",
    "province",
    "latitude",
    "longitude"
})
public class ExitFromPoland {
    // Every field starts null and may stay null. An instance with nothing set marshals to an empty
    // element.
    @XmlElement(name = "RoutePlace")
    protected String routePlace;
    @XmlElement(name = "RouteNumber")
    protected String routeNumber;
    @XmlElement(name = "OtherPlace")
    protected String otherPlace;
    @XmlElement(name = "Province")
    protected String province;
    // Latitude and longitude are stored exactly as set, keeping their BigDecimal scale and without
    // any range check.
    @XmlElement(name = "Latitude")
    protected BigDecimal latitude;
    @XmlElement(name = "Longitude")
    protected BigDecimal longitude;
    public String getRoutePlace() {
        return routePlace;
    }
    public void setRoutePlace(String value) {
        this.routePlace = value;
    }
    public String getRouteNumber() {
        return routeNumber;
    }
    public void setRouteNumber(String value) {
        this.routeNumber = value;
    }
    public String getOtherPlace() {
        return otherPlace;
    }
    public void setOtherPlace(String value) {
        this.otherPlace = value;
    }
    public String getProvince() {
        return province;
    }
    public void setProvince(String value) {
        this.province = value;
    }
    public BigDecimal getLatitude() {
        return latitude;
    }
    public void setLatitude(BigDecimal value) {
        this.latitude = value;
    }
    public BigDecimal getLongitude() {
        return longitude;
    }
    public void setLongitude(BigDecimal value) {
        this.longitude = value;
    }
}
