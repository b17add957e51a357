/*
 * Wraps one required EntranceToPoland element for XML type RouteToPoland.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteToPoland", propOrder = {
    "entranceToPoland"
})
public class RouteToPoland {

    // Matches Route.entranceToPoland in element name and type, so a Route can be built from this
    // entrance plus an exit.
    @XmlElement(name = "EntranceToPoland", required = true)
    protected EntranceToPoland entranceToPoland;

    public EntranceToPoland getEntranceToPoland() {
        return entranceToPoland;
    }

    public void setEntranceToPoland(EntranceToPoland value) {
        this.entranceToPoland = value;
    }
}
