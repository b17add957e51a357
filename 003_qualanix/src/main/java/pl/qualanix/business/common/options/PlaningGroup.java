/*
 * Wraps a planing_group option record: getOptionName returns that option name, and description and
 * name are read from and written to the inherited values map under their column keys.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PlaningGroup extends DestinyOption {

    public PlaningGroup(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    /**
     * Builds the option from an executor and an id instead of a ready data map; the superclass
     * call may throw DestinyGlobalException.
     */
    public PlaningGroup(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException { 
        super(executor, id);
    }
    
    @Override
    public String getOptionName() {
        return "planing_group";
    }
    
    /** opis **/
    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }
    
    
    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }
    
    /** nazwa **/
    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }
    
    
    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }
}
