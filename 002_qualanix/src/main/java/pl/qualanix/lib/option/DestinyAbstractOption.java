/*
 * Holds an option whose name is kept in a field instead of being fixed by its class. Both
 * constructors pass straight through to DestinyOption. getOptionName returns whatever
 * setOptionName last stored, and it is null until that setter is called.
 */
package pl.qualanix.lib.option;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Docelowa klasa dla opcji które jako nazwe maja zmienna
 */
public class DestinyAbstractOption extends DestinyOption {

    private String optionName;
    
    public DestinyAbstractOption(DestinyMap map, DestinyExecutor executor) {
        super(map, executor);
    }
    
    public DestinyAbstractOption(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }    
    

    @Override
    public String getOptionName() {
        return optionName;
    }
    
    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
