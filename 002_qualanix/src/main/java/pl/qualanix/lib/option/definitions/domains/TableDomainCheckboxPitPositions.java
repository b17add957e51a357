/*
 * Accessors for one checkbox position record: x and y coordinates, a text and a field value, each
 * mapped to a fixed key of the wrapped array.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainCheckboxPitPositions extends DestinyTableDomain {

    public TableDomainCheckboxPitPositions(DestinyArray base) {
        super(base);
    }
    
    /**
     * The executor goes to the base class only; no accessor here uses it.
     */
    public TableDomainCheckboxPitPositions(DestinyArray base, DestinyExecutor executor) {
        super(base, executor);
    }
    
    public DestinyPrimitive posX() {
        return this.values.getPrimitive("pos_x");
    }
    
    public void setPosX(DestinyPrimitive param) {
        this.values.setParam("pos_x", param);
    }
    
    public DestinyPrimitive posY() {
        return this.values.getPrimitive("pos_y");
    }
    
    public void setPosY(DestinyPrimitive param) {
        this.values.setParam("pos_y", param);
    }
    
    public DestinyPrimitive text() {
        return this.values.getPrimitive("text");
    }
    
    public void setText(DestinyPrimitive param) {
        this.values.setParam("text", param);
    }
    
    public DestinyPrimitive fieldValue() {
        return this.values.getPrimitive("field_value");
    }
    
    /**
     * Writes the same field_value key that fieldValue reads.
     */
    public void setDieldValue(DestinyPrimitive param) {
        this.values.setParam("field_value", param);
    }
}
