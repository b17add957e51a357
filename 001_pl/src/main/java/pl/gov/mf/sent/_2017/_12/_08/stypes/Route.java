package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Route complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Route", propOrder = { "entranceToPoland", "exitFromPoland" })
public class Route {

    // Entrance and exit are both required and appear in the order EntranceToPoland, then
    // ExitFromPoland. The setters accept null, so a Route built in code can break that rule with
    // no error until the XML is checked against the schema.
    @XmlElement(name = "EntranceToPoland", required = true)
    protected EntranceToPoland entranceToPoland;
    @XmlElement(name = "ExitFromPoland", required = true)
    protected ExitFromPoland exitFromPoland;

    /**
     * Gets the value of the entranceToPoland property.
     *
     * @return possible object is {@link EntranceToPoland }
     *
     */
    public EntranceToPoland getEntranceToPoland() {
        return entranceToPoland;
    }

    /**
     * Sets the value of the entranceToPoland property.
     *
     * @param value allowed object is {@link EntranceToPoland }
     *
     */
    public void setEntranceToPoland(EntranceToPoland value) {
        this.entranceToPoland = value;
    }

    /**
     * Gets the value of the exitFromPoland property.
     *
     * @return possible object is {@link ExitFromPoland }
     *
     */
    public ExitFromPoland getExitFromPoland() {
        return exitFromPoland;
    }

    /**
     * Sets the value of the exitFromPoland property.
     *
     * @param value allowed object is {@link ExitFromPoland }
     *
     */
    public void setExitFromPoland(ExitFromPoland value) {
        this.exitFromPoland = value;
    }

}
