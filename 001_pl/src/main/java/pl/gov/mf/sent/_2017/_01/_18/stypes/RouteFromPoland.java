/*
 * Wraps one required ExitFromPoland element for XML type RouteFromPoland.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteFromPoland", propOrder = {
    "exitFromPoland"
})
public class RouteFromPoland {

    // Has the same element name and type as Route.exitFromPoland, so the object can move between
    // the two classes without conversion.
    @XmlElement(name = "ExitFromPoland", required = true)
    protected ExitFromPoland exitFromPoland;

    public ExitFromPoland getExitFromPoland() {
        return exitFromPoland;
    }

    public void setExitFromPoland(ExitFromPoland value) {
        this.exitFromPoland = value;
    }
}
