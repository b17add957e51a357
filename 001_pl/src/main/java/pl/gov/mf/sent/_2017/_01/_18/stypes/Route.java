/*
 * Binds XML type Route as a required EntranceToPoland followed by a required ExitFromPoland.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Route", propOrder = {
    "entranceToPoland",
    "exitFromPoland"
})
public class Route {

    // RouteToPoland and RouteFromPoland each reuse one of these element types for a single leg.
    // This class needs both legs in the schema, though its setters accept null.
    @XmlElement(name = "EntranceToPoland", required = true)
    protected EntranceToPoland entranceToPoland;
    @XmlElement(name = "ExitFromPoland", required = true)
    protected ExitFromPoland exitFromPoland;

    public EntranceToPoland getEntranceToPoland() {
        return entranceToPoland;
    }

    public void setEntranceToPoland(EntranceToPoland value) {
        this.entranceToPoland = value;
    }

    public ExitFromPoland getExitFromPoland() {
        return exitFromPoland;
    }

    public void setExitFromPoland(ExitFromPoland value) {
        this.exitFromPoland = value;
    }
}
